/*
 * Declares a public class that has no fields or methods.
 */
package com.fentalin.ppjewels.receiver;

public class ttry {
}
