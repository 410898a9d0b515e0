/*
 * Package-private annotation type with no elements and default class-file retention.
 */
package com.ralvivan;

@interface Marker {

}
