/*
 * Contract for stream parsers that consume a byte array up to a given length and return an int
 * status.
 */
package com.obrozo.connection;

interface IParser {
	
	public abstract int parse(byte[] buffer,int length);

}
