// Stand-in for the operator SDK's MD5 codec: the same digest as the game's own lkc.game.tools.MD5.
package cn.egame.terminal.paysdk.codec;

public class MD5 {

	public static String getMD5String(String text) {
		return lkc.game.tools.MD5.MD5Str(text);
	}
}
