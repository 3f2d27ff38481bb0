/*
 * Holds Android view-state sets for building state lists, plus three colour helpers: a CIEDE2000
 * difference between two Lab colours, an HSV darkening step and a weighted-brightness dark test.
 * In the state sets, a negated attribute id means that state must be absent.
 */
package com.mivorio.dev700274.app749249;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.exp;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.graphics.Color;

public final class ColorUtils {
	/**
	 * A negative attribute id matches when that state is off, so this set matches disabled views.
	 */
	static final int[] STATE_NOT_ENABLED = {-android.R.attr.state_enabled};
	static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
	static final int[] STATE_ACTIVATED = {android.R.attr.state_activated};
	static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
	static final int[] STATE_CHECKED = {android.R.attr.state_checked};
	static final int[] STATE_SELECTED = {android.R.attr.state_selected};
	static final int[] STATE_UNPRESSED_UNFOCUSED = {-android.R.attr.state_pressed, -android.R.attr.state_focused};
	/**
	 * An empty set matches any state, so in a state list it works as the fallback entry at the
	 * end.
	 */
	static final int[] STATE_NONE = {};
	static final int[] STATE_PRESSED_ENABLED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
	static final int[] STATE_FOCUSED_ENABLED = {android.R.attr.state_focused, android.R.attr.state_enabled};
	static final int[] STATE_CHECKED_ENABLED = {android.R.attr.state_checked, android.R.attr.state_enabled};
	static final int[] STATE_SELECTED_ENABLED = {android.R.attr.state_selected, android.R.attr.state_enabled};

	/**
	 * Expects each array to hold L, a and b at indexes 0 to 2. It returns a non-negative distance,
	 * 0 for identical colours, with the weights k_L, k_C and k_H all fixed at 1.
	 */
	public static double ciede2000(double[] lab1, double[] lab2) {
		double l1 = lab1[0];
		double a1 = lab1[1];
		double b1 = lab1[2];
		double l2 = lab2[0];
		double a2 = lab2[1];
		double b2 = lab2[2];

		double l_bar = (l1 + l2) / 2;
		double c1 = sqrt(a1*a1 + b1*b1);
		double c2 = sqrt(a2*a2 + b2*b2);

		double c_bar = (c1 + c2) / 2;
		// At mean chroma 0 this gives g = (1 - 0) / 2 = 0.5, so a is scaled by 1.5. At mean chroma
		// 25 the root is about 0.707, so g is about 0.146, and g falls toward 0 as chroma grows.
		double g = (1-sqrt(pow(c_bar,7) / (pow(c_bar,7) + pow(25,7)))) / 2;
		double a1_prime = a1 * (1+g);
		double a2_prime = a2 * (1+g);
		double c1_prime = sqrt(a1_prime*a1_prime + b1*b1);
		double c2_prime = sqrt(a2_prime*a2_prime + b2*b2);
		double c_bar_prime = (c1_prime + c2_prime) / 2;
		// atan2 returns -PI..PI, and adding 2*PI to negative angles puts the hue in [0, 2*PI); for
		// example, -PI/2 becomes 3*PI/2.
		double h1_prime = atan2(b1,a1_prime) + 2 * PI * (atan2(b1,a1_prime) < 0 ? 1 : 0);
		double h2_prime = atan2(b2,a2_prime) + 2 * PI * (atan2(b2,a2_prime) < 0 ? 1 : 0);

		double h_bar_prime_ = ((abs(h1_prime - h2_prime) > PI)) ?  ((((h1_prime + h2_prime) + 2 * PI)) / 2) :  (((h1_prime + h2_prime)) / 2);

		double t = 1 - 0.17 * cos(h_bar_prime_ - PI/6) + 0.24 * cos(2 * h_bar_prime_) +
				0.32 * cos(3 * h_bar_prime_ + PI/30) - 0.2 * cos(4 * h_bar_prime_ - 63*PI/180);

		// Takes the shorter way round the hue circle. With h1 = 0.1 and h2 = 6.0 the gap exceeds
		// PI, and since h2 > h1 the result is 5.9 - 2*PI ≈ -0.38.
		double deltahprime = (abs(h1_prime - h2_prime) <= PI) ? (h2_prime - h1_prime) : ((h2_prime <= h1_prime) ? (h2_prime - h1_prime + 2 * PI) : (h2_prime - h1_prime - 2 * PI));

		double delta_L_prime = l2 - l1;
		double delta_C_prime = c2_prime - c1_prime;
		double delta_H_prime = 2 * sqrt(c1_prime*c2_prime) * sin(deltahprime / 2);
		// The exponent is 0 at a mean hue of 275 degrees, where the rotation angle peaks at 30
		// degrees; it fades away from that hue.
		double deltathetaprime = 30 * PI / 180 * exp(-pow(((h_bar_prime_ * (180 / PI) - 275) / 25), 2));
		double RC = 2 * sqrt(pow(c_bar_prime,7) / (pow(c_bar_prime,7) + pow(25,7)));
		double RT = -sin(2 * deltathetaprime) * RC;
		// The lightness weight is exactly 1 at l_bar = 50 and grows toward both ends of the
		// lightness scale.
		double S_L = 1 + ((0.015 * pow(l_bar-50,2)) / sqrt(20 + pow((l_bar-50),2)));
		double S_C = 1 + 0.045 * c_bar_prime;
		double S_H = 1 + 0.015 * c_bar_prime * t;
		double k_L = 1;
		double k_C = 1;
		double k_H = 1;

		return sqrt(
				(delta_L_prime / (k_L * S_L)) * (delta_L_prime / (k_L * S_L)) +
				(delta_C_prime / (k_C * S_C)) * (delta_C_prime / (k_C * S_C)) +
				(delta_H_prime / (k_H * S_H)) * (delta_H_prime / (k_H * S_H)) +
				RT * (delta_C_prime / (k_C * S_C)) * (delta_H_prime / (k_H * S_H))
		);
	}

	/**
	 * Scales the HSV value by 0.8, so 1.0 becomes 0.8, and keeps hue and saturation.
	 * HSVToColor(float[]) returns an opaque colour, so the input alpha is dropped.
	 */
	public static int darken(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f;
		return Color.HSVToColor(hsv);
	}

	/**
	 * Compares a weighted sum of squared channels with 130 squared (16900). White gives about
	 * 65025 and returns false; black gives 0 and returns true; alpha is ignored.
	 */
	public static boolean isDark(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return (int) ((0.241*(red*red)) +
				   (0.691*(green*green)) +
				   (0.068*(blue*blue))) < 130*130;
	}
}
