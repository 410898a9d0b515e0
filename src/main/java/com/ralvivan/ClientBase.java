/*
 * Empty package-private class that LocalClient extends; it declares no fields or behaviour.
 */
package com.ralvivan;


class ClientBase {
}
