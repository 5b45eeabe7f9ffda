/*
 * Declares an empty class with no fields, parameters or methods.
 */
package com.example.yld.beans

class `ConsumerCartGoodsBean$$ExternalSyntheticBackport0`
