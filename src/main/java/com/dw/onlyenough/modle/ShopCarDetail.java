/*
 * An empty class with no fields or methods.
 */
package com.dw.onlyenough.modle;

public class ShopCarDetail  {
}
