/*
 * Empty marker interface that the specific settings saver interfaces extend.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

interface SettingsSaver
