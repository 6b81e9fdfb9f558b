// Stand-in for the operator SDK's dialogs: a plain quit dialog and a plain "more games" dialog.
package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;

public class CheckTool {

	public static void exit(Context context, final ExitCallBack callBack) {
		new AlertDialog.Builder(context).setTitle("退出游戏").setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", (dialog, which) -> callBack.exit())
				.setNegativeButton("取消", (dialog, which) -> callBack.cancel()).show();
	}

	public static void more(Context context) {
		new AlertDialog.Builder(context).setTitle("更多游戏").setNegativeButton("关闭", null).show();
	}
}
