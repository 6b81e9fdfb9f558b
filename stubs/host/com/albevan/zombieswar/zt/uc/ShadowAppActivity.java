// Stand-in for the game's C++ side: AppActivity's native methods, recorded in order and printed.
package com.albevan.zombieswar.zt.uc;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric runs these bodies instead of AppActivity's same-signature methods, so each call is
 * only printed and listed.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	/** What the game was told, in order. */
	public static final List<String> GAME = new ArrayList<>();

	private static void game(String call) {
		GAME.add(call);
		System.out.println("game <- " + call);
	}

	@Implementation
	protected static void setAbout(boolean about) {
		game("setAbout(" + about + ")");
	}

	@Implementation
	protected static void setMusicState(boolean on) {
		game("setMusicState(" + on + ")");
	}

	@Implementation
	protected static void setMobileOperator(int type) {
		game("setMobileOperator(" + type + ")");
	}

	@Implementation
	protected static void ChargeSucceed() {
		game("ChargeSucceed()");
	}

	@Implementation
	protected static void ChargeFailed() {
		game("ChargeFailed()");
	}

	@Implementation
	protected static void Exit() {
		game("Exit()");
	}
}
