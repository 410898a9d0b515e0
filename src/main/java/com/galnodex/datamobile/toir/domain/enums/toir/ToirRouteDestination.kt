/*
 * Route destinations identified by lowercase string codes; getByCode matches a code exactly and
 * case-sensitively, so "Books" or an unknown code returns null.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

enum class ToirRouteDestination(val code: String) {
    BOOKS("books"),
    ENTER_OPERATE_TIME("enter_operate_time"),
    REGISTER_DEFECT("register_defect"),
    REPAIR("repair"),
    SEARCH_RFID("search_rfid"),
    ;

    companion object {
        fun getByCode(code: String): ToirRouteDestination? {
            return ToirRouteDestination.values().firstOrNull { it.code == code }
        }
    }
}
