package com.galnodex.component.device.identify.type

import com.galnodex.component.device.SysProp

/**
 * The device families DeviceTypeIdentifier tells apart. A family with several models is a sealed
 * class whose nested objects are the models, so `is DeviceType.Atol` matches every Atol model.
 */
sealed class DeviceType {

    object Unknown : DeviceType()
    object DataLogic : DeviceType()
    object IData : DeviceType()
    object Kaicom : DeviceType()
    object Proton : DeviceType()
    object EltaLia : DeviceType()
    object MobileBase : DeviceType()
    object Mindeo : DeviceType()
    object M3 : DeviceType()
    object Csi : DeviceType()
    object GSense : DeviceType()
    object Space : DeviceType()
    object Cilico : DeviceType()
    object Amber : DeviceType()
    object Bluebird : DeviceType()

    sealed class Honeywell : DeviceType() {
        object Eda51 : Honeywell()
        object Eda50k : Honeywell()
        object Unknown : Honeywell()
    }

    sealed class Zebra : DeviceType() {
        object MC93 : Zebra()
        object Unknown : Zebra()
    }

    sealed class Atol : DeviceType() {
        sealed class SmartPro : Atol() {
            object BeforeApiR : SmartPro()
            object ApiR : SmartPro()
        }

        object SmartSlim : Atol()
        object SmartPrime : Atol()
        object T71I : Atol()
        object I2 : Atol()
        object Unknown : Atol()
    }

    sealed class Urovo : DeviceType() {
        object U2 : Urovo()
        object Unknown : Urovo()

        sealed class Broadcast : Urovo() {
            object DT30 : Broadcast()
            object DT40 : Broadcast()
            object DT50 : Broadcast()
            object CT48 : Broadcast()
            object CT58 : Broadcast()

            /**
             * A DT40 told apart by its firmware number, the build display id of the system.
             */
            object DT40Lite : Broadcast() {
                val firmwareNumberFromSystem: String?
                    get() = try {
                        SysProp.getString("ro.build.display.id")
                    } catch (e: Exception) {
                        null
                    }
            }
        }
    }

    sealed class Chainway : DeviceType() {
        object C60 : Chainway()
        object Unknown : Chainway()
    }

    sealed class Mertech : DeviceType() {
        object S5 : Mertech()
        object Seuic : Mertech()

        sealed class Movfast : Mertech() {
            object S40 : Movfast()
            object S55 : Movfast()
            object Unknown : Movfast()
        }
    }

    sealed class Quariza : DeviceType() {
        object ME10 : Quariza()
        object ME30K : Quariza()
        object ME40K : Quariza()
        object ME61 : Quariza()
        object Unknown : Quariza()
    }

    sealed class Sunmi : DeviceType() {
        object L2H : Sunmi()
        object L2S_PRO : Sunmi()
        object Unknown : Sunmi()
    }

    sealed class PointMobile : DeviceType() {
        object PM30 : PointMobile()
        object PM67 : PointMobile()
        object PM75 : PointMobile()
        object PM84 : PointMobile()
        object PM85 : PointMobile()
        object PM86 : PointMobile()
        object PM90 : PointMobile()
        object PM451 : PointMobile()
        object PM560 : PointMobile()
        object Unknown : PointMobile()
    }

    sealed class Drametix : DeviceType() {
        object Ht330 : Drametix()
        object Ea520 : Drametix()
        object Ht730 : Drametix()
        object Pa768 : Drametix()
        object Unknown : Drametix()
    }

    sealed class Bita : DeviceType() {
        object HC21 : Bita()
        object HC61 : Bita()
        object Unknown : Bita()
    }

    sealed class Newland : DeviceType() {
        object MT65 : Newland()
        object N7 : Newland()
        object M90 : Newland()
        object Symphone : Newland()
        object Unknown : Newland()
    }
}
