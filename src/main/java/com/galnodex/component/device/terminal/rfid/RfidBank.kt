package com.galnodex.component.device.terminal.rfid

/**
 * Tag memory banks as defined by EPC Gen2. NONE means no bank is selected.
 */
enum class RfidBank {
    NONE, // Не задействовано
    EPC, //Записываемые цифры (рид/врайт)
    RESV, //Ключи и/или пароли (рид/врайт)
    TID, // УИД тега (рид онли)
    USER
}
