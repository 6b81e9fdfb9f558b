// Stand-in for the operator SDK's quit dialog callback.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
