/*
 * Pairs a codec name with a sample rate and an integer key through the constructor.
 */
package com.obmemex.mobile.sip.service;

public class Codec {
	public String  codecName;
	public int     rate;
	public int     key;
	public Codec(String name, int sampleRate, int key) {
		this.codecName = name;
		this.rate = sampleRate;
		this.key = key;
	}
}
