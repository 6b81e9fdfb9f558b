/*
 * These are the SIM operators Tools.getMobilePhoneOperator can report, with MPO_UNKNOWN for any
 * other.
 */
package lkc.game.tools;

public class IMSIInfo {

	public enum MobilePhoneOperator {
		MPO_CHINA_MOBILE, MPO_CHINA_UNICOM, MPO_CHINA_TELECOM, MPO_UNKNOWN
	}
}
