/*
 * Empty class with no fields; toString always returns "Data{}".
 */
package com.fentalin.ppjewels.model;

public class Data{

	public Data() {
	}

	@Override
	public String toString(){
		return 
			"Data{" + 
			"}";
		}
}
