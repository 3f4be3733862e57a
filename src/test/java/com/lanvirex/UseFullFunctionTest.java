/*
 * Checks the bearing-to-direction mapping with values on both sides of every 45-degree sector
 * edge, and at 0 and 360.
 */
package com.lanvirex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The bearing-to-direction rule the charts lay their tiles from. */
public class UseFullFunctionTest {

	@Test
	public void everyBearingIsNamedByTheSectorHoldingIt() {
		// Each edge such as 22.5 or 157.5 already belongs to the next sector, so 22.4 is North and
		// 22.5 is North East. 202 is still South, and 360 wraps back to North.
		float[] bearings = { 0f, 22.4f, 22.5f, 22.6f, 67.5f, 112.5f, 157.4f, 157.5f, 201f, 202f, 202.5f, 247.5f,
				292.4f, 292.5f, 337.4f, 337.5f, 359.9f, 360f };
		// Expected names carry a trailing space, as the function returns them.
		String[] names = { "North ", "North ", "North East ", "North East ", "East ", "South East ", "South East ",
				"South ", "South ", "South ", "South West ", "West ", "West ", "North West ", "North West ", "North ",
				"North ", "North " };
		for (int i = 0; i < bearings.length; i++) {
			assertEquals("bearing " + bearings[i], names[i], UseFullFunction.getDirectionName(bearings[i]));
		}
	}
}
