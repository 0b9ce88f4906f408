/*
 * An empty final class: it declares no fields, methods or constants.
 */
package com.solranex.youqu;

public final class EmptyResourceHolder {
}
