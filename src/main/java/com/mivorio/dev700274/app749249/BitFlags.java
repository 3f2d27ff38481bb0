/*
 * Tests the 0x8 bit: 12 gives true, 7 gives false.
 */
package com.mivorio.dev700274.app749249;

public final class BitFlags {

	public static boolean hasFlag(int value) {
		return (value & 0x8) != 0;
	}
}
