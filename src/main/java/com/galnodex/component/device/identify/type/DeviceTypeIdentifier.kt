/*
 * Maps a device's brand, manufacturer and model strings, which default to the android.os.Build
 * values, to a DeviceType through an ordered chain of predicates. getDeviceType first picks a
 * vendor using the first vendor check that succeeds. For vendors with several models, it then
 * calls a private get…DeviceType helper that runs its own ordered model chain and falls back to
 * that vendor's Unknown. The is… predicates read only the three stored strings and the companion
 * constants, with two exceptions: isUrovoDt40Lite also reads a firmware value from DeviceType, and
 * the Atol Smart.Pro branch reads Build.VERSION.SDK_INT. Each when stops at its first true branch,
 * so the order of branches is part of the matching rules.
 */
package com.galnodex.component.device.identify.type

import android.os.Build

/**
 * Keeps the three identity strings as read-only fields. Passing other values instead of the Build
 * defaults changes every string check, but SDK_INT and the DT40 Lite firmware value are still read
 * outside the constructor.
 */
class DeviceTypeIdentifier(
    private val brand: String = Build.BRAND,
    private val manufacturer: String = Build.MANUFACTURER,
    private val model: String = Build.MODEL,
) {

    /**
     * Returns the first vendor whose check passes, or DeviceType.Unknown when none do. Nothing is
     * cached, so each call evaluates the checks again against the stored strings.
     */
    fun getDeviceType(): DeviceType =
        when {
            // Honeywell is tested first, as a case-insensitive substring of manufacturer. Any
            // manufacturer containing DEVICE_BRAND_HONEYWELL therefore takes this branch ahead of
            // every other vendor.
            isHoneywell() -> getHoneywellDeviceType()
            // isZebraMC93 looks only at the model, case-sensitively and without a brand test. It
            // sits before isZebra so that an exact DEVICE_MODEL_ZEBRA_MC93 model yields MC93
            // rather than Zebra.Unknown.
            isZebraMC93() -> DeviceType.Zebra.MC93
            isZebra() -> DeviceType.Zebra.Unknown
            // isAtol also accepts DEVICE_BRAND_ATOL_T71I brands and isAtolI2 devices, so these
            // reach getAtolDeviceType even though their brand is not DEVICE_BRAND_ATOL.
            isAtol() -> getAtolDeviceType()
            // isUrovoU2 matches any brand whose model equals DEVICE_MODEL_UROVO_U2, ignoring case.
            // It must come before isUrovo, because getUrovoDeviceType has no U2 case and would
            // return Urovo.Unknown.
            isUrovoU2() -> DeviceType.Urovo.U2
            isUrovo() -> getUrovoDeviceType()
            // isChainway returns true for every C60 match, so this branch has to come first; if
            // the two were swapped, a C60 would always get Chainway.Unknown.
            isChainwayC60() -> DeviceType.Chainway.C60
            isChainway() -> DeviceType.Chainway.Unknown
            isDataLogic() -> DeviceType.DataLogic
            isIData() -> DeviceType.IData
            // isKaicom accepts the DEVICE_BRAND_KAICOM substring in brand, manufacturer or model.
            // It can therefore claim a device that a later branch would also match; only the
            // branches above it take precedence.
            isKaicom() -> DeviceType.Kaicom
            isProton() -> DeviceType.Proton
            isEltaLia() -> DeviceType.EltaLia
            isMobileBase() -> DeviceType.MobileBase
            isMindeo() -> DeviceType.Mindeo
            isM3Mobile() -> DeviceType.M3
            // isCsi and isSpace both accept the brand value shared by DEVICE_BRAND_CSI_ALPS and
            // DEVICE_BRAND_SPACE, and they are told apart only by model. The Chainway C60 check
            // above uses the same brand value with a model of its own.
            isCsi() -> DeviceType.Csi
            // The isAtol branch above does not take a device with brand DEVICE_BRAND_G_SENSE and
            // model DEVICE_MODEL_G_SENSE, because isAtolI2 needs the case-exact
            // DEVICE_BRAND_ATOL_I2 brand and model DEVICE_MODEL_ATOL_I2. Such a device therefore
            // reaches this branch.
            isGSense() -> DeviceType.GSense
            isSpace() -> DeviceType.Space
            isCilico() -> DeviceType.Cilico
            isMertechS5() -> DeviceType.Mertech.S5
            isMertechSeuic() -> DeviceType.Mertech.Seuic
            isMertechMovfast() -> getMertechMovfastType()
            isQuariza() -> getQuarizaType()
            isSunmi() -> getSunmiDeviceType()
            isAmber() -> DeviceType.Amber
            isBluebird() -> DeviceType.Bluebird
            // Point Mobile is recognised by manufacturer, not brand, so a device is sent here only
            // if no earlier brand-based branch matched.
            isPointMobile() -> getPointMobileDeviceType()
            isDrametix() -> getDrametixDeviceType()
            isBita() -> getBitaDeviceType()
            // Newland is the last vendor test and also uses manufacturer, so any earlier branch
            // whose conditions hold takes the device first.
            isNewland() -> getNewlandDeviceType()
            else -> DeviceType.Unknown
        }

    // region: Детальное определение вариаций
    private fun getHoneywellDeviceType(): DeviceType =
        when {
            // Model tests here are case-insensitive substrings, tried in order. For example, a
            // model "EDA50K-1" fails the eda51 test, contains DEVICE_MODEL_HONEYWELL_EDA_50K_1,
            // and yields Eda50k.
            isHoneywellEda51() -> DeviceType.Honeywell.Eda51
            isHoneywellEda50K() -> DeviceType.Honeywell.Eda50k
            else -> DeviceType.Honeywell.Unknown
        }

    private fun getAtolDeviceType(): DeviceType =
        when {
            // Smart.Pro is split by the running platform level. SDK_INT below
            // Build.VERSION_CODES.R (API 30) gives BeforeApiR, while 30 and above give ApiR; for
            // example, SDK_INT 29 gives BeforeApiR.
            isAtolSmartPro() ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    DeviceType.Atol.SmartPro.BeforeApiR
                } else {
                    DeviceType.Atol.SmartPro.ApiR
                }

            // isAtolSlim accepts either the full or the short slim model, each compared whole and
            // ignoring case.
            isAtolSlim() -> DeviceType.Atol.SmartSlim
            isAtolPrime() -> DeviceType.Atol.SmartPrime
            isAtolT71I() -> DeviceType.Atol.T71I
            isAtolI2() -> DeviceType.Atol.I2
            else -> DeviceType.Atol.Unknown
        }

    private fun getUrovoDeviceType(): DeviceType =
        when {
            // Every Urovo model test repeats isUrovo, so a U2 or a device from another brand
            // cannot match any of these branches.
            isUrovoDt30() -> DeviceType.Urovo.Broadcast.DT30
            // DT40 Lite is a DT40 with a specific firmware, so it must be checked first
            isUrovoDt40Lite() -> DeviceType.Urovo.Broadcast.DT40Lite
            isUrovoDt40() -> DeviceType.Urovo.Broadcast.DT40
            // DT50 and DT50C both map to the single DT50 type.
            isUrovoDt50() -> DeviceType.Urovo.Broadcast.DT50
            isUrovoCt48() -> DeviceType.Urovo.Broadcast.CT48
            isUrovoCt58() -> DeviceType.Urovo.Broadcast.CT58
            else -> DeviceType.Urovo.Unknown
        }

    private fun getPointMobileDeviceType(): DeviceType =
        when {
            // Model codes are matched as case-insensitive substrings in this order, so a model
            // carrying a suffix after PM85 still yields PM85. If a model contained two listed
            // codes, the earlier branch would win.
            isPointMobilePM30() -> DeviceType.PointMobile.PM30
            isPointMobilePM67() -> DeviceType.PointMobile.PM67
            isPointMobilePM75() -> DeviceType.PointMobile.PM75
            isPointMobilePM84() -> DeviceType.PointMobile.PM84
            isPointMobilePM85() -> DeviceType.PointMobile.PM85
            isPointMobilePM86() -> DeviceType.PointMobile.PM86
            isPointMobilePM90() -> DeviceType.PointMobile.PM90
            isPointMobilePM451() -> DeviceType.PointMobile.PM451
            isPointMobilePM560() -> DeviceType.PointMobile.PM560
            else -> DeviceType.PointMobile.Unknown
        }

    /**
     * Each Drametix model must equal its constant exactly, ignoring case; a model with any extra
     * text falls to Drametix.Unknown.
     */
    private fun getDrametixDeviceType(): DeviceType =
        when {
            isDrametixHt330() -> DeviceType.Drametix.Ht330
            isDrametixEa520() -> DeviceType.Drametix.Ea520
            isDrametixHt730() -> DeviceType.Drametix.Ht730
            isDrametixPa768() -> DeviceType.Drametix.Pa768
            else -> DeviceType.Drametix.Unknown
        }

    /**
     * Exact, case-insensitive model comparisons. Any other model from this brand becomes
     * Sunmi.Unknown.
     */
    private fun getSunmiDeviceType(): DeviceType =
        when {
            isSunmiL2H() -> DeviceType.Sunmi.L2H
            isSunmiL2SPro() -> DeviceType.Sunmi.L2S_PRO
            else -> DeviceType.Sunmi.Unknown
        }

    /**
     * Bita models are found by substring, so extra text around HC21 or HC61 in the model still
     * matches.
     */
    private fun getBitaDeviceType(): DeviceType =
        when {
            isBitaHC21() -> DeviceType.Bita.HC21
            isBitaHC61() -> DeviceType.Bita.HC61
            else -> DeviceType.Bita.Unknown
        }

    /**
     * Only the two exact models are recognised; any other model under DEVICE_BRAND_MERTECH_MOVFAST
     * becomes Movfast.Unknown.
     */
    private fun getMertechMovfastType(): DeviceType =
        when {
            isMertechMovfastS40() -> DeviceType.Mertech.Movfast.S40
            isMertechMovfastS55() -> DeviceType.Mertech.Movfast.S55
            else -> DeviceType.Mertech.Movfast.Unknown
        }

    /**
     * This returns DeviceType.Quariza rather than DeviceType, so callers get the narrower type.
     */
    private fun getQuarizaType(): DeviceType.Quariza =
        when {
            isQuarizaMe10() -> DeviceType.Quariza.ME10
            isQuarizaMe30K() -> DeviceType.Quariza.ME30K
            isQuarizaMe40K() -> DeviceType.Quariza.ME40K
            isQuarizaMe61() -> DeviceType.Quariza.ME61
            else -> DeviceType.Quariza.Unknown
        }

    /**
     * isNewlandM90 requires the whole model to equal DEVICE_MODEL_NEWLAND_M90, not merely contain
     * it.
     */
    private fun getNewlandDeviceType(): DeviceType =
        when {
            isNewlandMT65() -> DeviceType.Newland.MT65
            isNewlandN7() -> DeviceType.Newland.N7
            isNewlandM90() -> DeviceType.Newland.M90
            isNewlandSymphone() -> DeviceType.Newland.Symphone
            else -> DeviceType.Newland.Unknown
        }
    // endregion

    // region: Определение производителя
    private fun isMobileBase() =
        (brand.equals(DEVICE_BRAND_MOBILE_BASE_DAISHIN, ignoreCase = true) ||
                manufacturer.equals(DEVICE_BRAND_MOBILE_BASE_DAISHIN, ignoreCase = true) ||
                brand.equals(DEVICE_BRAND_MOBILE_BASE_DSIC, ignoreCase = true)) &&
                (model.equals(DEVICE_MODEL_MOBILE_BASE_DS5AX, ignoreCase = true) ||
                        model.equals(DEVICE_MODEL_MOBILE_BASE_DS5A, ignoreCase = true) ||
                        model.equals(DEVICE_MODEL_MOBILE_BASE_DS4A, ignoreCase = true))

    /**
     * Matches on brand alone, against DEVICE_BRAND_CIPHER_LAB, with no model test.
     */
    private fun isEltaLia() = brand.equals(DEVICE_BRAND_CIPHER_LAB, ignoreCase = true)

    /**
     * Either of the two brand constants is enough, compared ignoring case.
     */
    private fun isMindeo(): Boolean =
        brand.equals(DEVICE_BRAND_MINDEO, ignoreCase = true) ||
                brand.equals(DEVICE_BRAND_MINDEO_HYATTA, ignoreCase = true)

    /**
     * Brand or manufacturer may carry DEVICE_BRAND_M3_MOBILE.
     */
    private fun isM3Mobile(): Boolean =
        brand.equals(DEVICE_BRAND_M3_MOBILE, ignoreCase = true) ||
                manufacturer.equals(DEVICE_BRAND_M3_MOBILE, ignoreCase = true)

    private fun isSunmi(): Boolean = brand.equals(DEVICE_BRAND_SUNMI, ignoreCase = true)

    /**
     * Each model predicate repeats its vendor test, so it cannot match a device from another brand
     * even when called on its own.
     */
    private fun isSunmiL2H(): Boolean = isSunmi() && model.equals(DEVICE_MODEL_SUNMI_L2H_N, ignoreCase = true)

    private fun isSunmiL2SPro(): Boolean = isSunmi() && model.equals(DEVICE_MODEL_SUNMI_L2S_PRO, ignoreCase = true)

    private fun isDrametix(): Boolean = brand.equals(DEVICE_BRAND_DRAMETIX, ignoreCase = true)

    private fun isDrametixHt730(): Boolean = isDrametix() && model.equals(DEVICE_MODEL_DRAMETIX_HT_730, ignoreCase = true)

    private fun isDrametixEa520(): Boolean = isDrametix() && model.equals(DEVICE_MODEL_DRAMETIX_EA_520, ignoreCase = true)

    private fun isDrametixHt330(): Boolean = isDrametix() && model.equals(DEVICE_MODEL_DRAMETIX_HT_330, ignoreCase = true)

    private fun isDrametixPa768(): Boolean = isDrametix() && model.equals(DEVICE_MODEL_DRAMETIX_PA_768, ignoreCase = true)

    /**
     * Includes isChainwayC60, so C60 pairs count as Chainway even when their brand is not
     * DEVICE_BRAND_CHAINWAY.
     */
    private fun isChainway(): Boolean =
        brand.equals(DEVICE_BRAND_CHAINWAY, ignoreCase = true) ||
                isChainwayC60()

    /**
     * There are two brand/model pairs, each compared ignoring case, and both fields of a pair must
     * match. A device with brand DEVICE_BRAND_CHAINWAY_C60 and any other model is not a C60.
     */
    private fun isChainwayC60(): Boolean =
        (brand.equals(DEVICE_BRAND_CHAINWAY_C60, ignoreCase = true) &&
                model.equals(DEVICE_MODEL_CHAINWAY_C60, ignoreCase = true)) ||
                (brand.equals(DEVICE_BRAND_CHAINWAY_C60_2, ignoreCase = true) &&
                        model.equals(DEVICE_MODEL_CHAINWAY_C60_2, ignoreCase = true))

    private fun isProton(): Boolean = brand.equals(DEVICE_BRAND_PROTON, ignoreCase = true)

    /**
     * Either brand constant, ignoring case, counts as Urovo.
     */
    private fun isUrovo(): Boolean = brand.equals(DEVICE_BRAND_UROVO, ignoreCase = true) || brand.equals(DEVICE_BRAND_UROVO_UBX, ignoreCase = true)

    private fun isUrovoU2(): Boolean = model.equals(DEVICE_MODEL_UROVO_U2, ignoreCase = true)

    /**
     * Accepts both model spellings that getUrovoDeviceType maps to DT50.
     */
    private fun isUrovoDt50(): Boolean = isUrovo() && (model.equals(DEVICE_MODEL_UROVO_DT_50, ignoreCase = true) || model.equals(DEVICE_MODEL_UROVO_DT_50C, ignoreCase = true))

    private fun isUrovoDt40(): Boolean = isUrovo() && model.equals(DEVICE_MODEL_UROVO_DT_40, ignoreCase = true)

    private fun isUrovoDt30(): Boolean = isUrovo() && model.equals(DEVICE_MODEL_UROVO_DT_30, ignoreCase = true)

    private fun isUrovoCt48(): Boolean = isUrovo() && model.equals(DEVICE_MODEL_UROVO_CT_48, ignoreCase = true)

    private fun isUrovoCt58(): Boolean = isUrovo() && model.equals(DEVICE_MODEL_UROVO_CT_58, ignoreCase = true)

    /**
     * Requires isUrovoDt40, then compares
     * DeviceType.Urovo.Broadcast.DT40Lite.firmwareNumberFromSystem to
     * DEVICE_MODEL_UROVO_DT_40_LITE_FIRMWARE with ==, which is an exact, case-sensitive test. Any
     * other value leaves the device a plain DT40.
     */
    private fun isUrovoDt40Lite(): Boolean =
        isUrovoDt40() && DeviceType.Urovo.Broadcast.DT40Lite.firmwareNumberFromSystem ==
                DEVICE_MODEL_UROVO_DT_40_LITE_FIRMWARE

    /**
     * Checks manufacturer only, so the brand field plays no part in Newland detection.
     */
    private fun isNewland(): Boolean = manufacturer.equals(DEVICE_BRAND_NEWLAND, ignoreCase = true)

    private fun isNewlandMT65(): Boolean = isNewland() && model.equals(DEVICE_MODEL_NEWLAND_MT65, ignoreCase = true)

    private fun isNewlandM90(): Boolean = isNewland() && model.equals(DEVICE_MODEL_NEWLAND_M90, ignoreCase = true)

    private fun isNewlandN7(): Boolean = isNewland() && model.equals(DEVICE_MODEL_NEWLAND_N7, ignoreCase = true)

    private fun isNewlandSymphone(): Boolean = isNewland() && model.equals(DEVICE_MODEL_NEWLAND_SYMPHONE, ignoreCase = true)

    private fun isBita(): Boolean = brand.equals(DEVICE_BRAND_BITA, ignoreCase = true)

    private fun isAmber(): Boolean = brand.equals(DEVICE_BRAND_AMBER, ignoreCase = true)

    private fun isBluebird(): Boolean = brand.equals(DEVICE_BRAND_BLUEBIRD, ignoreCase = true)

    /**
     * Uses contains, so the code may appear anywhere in the model, in any case.
     */
    private fun isBitaHC21(): Boolean = isBita() && (model.contains(DEVICE_MODEL_BITA_HC21, ignoreCase = true))

    private fun isBitaHC61(): Boolean = isBita() && (model.contains(DEVICE_MODEL_BITA_HC61, ignoreCase = true))

    /**
     * Exact manufacturer comparison, ignoring case; the model codes are then matched by substring.
     */
    private fun isPointMobile(): Boolean = manufacturer.equals(DEVICE_BRAND_POINT_MOBILE, ignoreCase = true)

    private fun isPointMobilePM30(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM30, ignoreCase = true))

    private fun isPointMobilePM67(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM67, ignoreCase = true))

    private fun isPointMobilePM75(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM75, ignoreCase = true))

    private fun isPointMobilePM84(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM84, ignoreCase = true))

    private fun isPointMobilePM85(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM85, ignoreCase = true))

    private fun isPointMobilePM86(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM86, ignoreCase = true))

    private fun isPointMobilePM90(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM90, ignoreCase = true))

    private fun isPointMobilePM451(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM451, ignoreCase = true))

    private fun isPointMobilePM560(): Boolean = isPointMobile() && (model.contains(DEVICE_MODEL_POINT_MOBILE_PM560, ignoreCase = true))

    /**
     * Requires brand DEVICE_BRAND_MERTECH_S5 plus one of two exact models, ignoring case; either
     * model maps to Mertech.S5.
     */
    private fun isMertechS5(): Boolean =
        brand.equals(DEVICE_BRAND_MERTECH_S5, ignoreCase = true) && (model.equals(DEVICE_MODEL_MERTECH_S5, ignoreCase = true) || model.equals(DEVICE_MODEL_MERTECH_P5, ignoreCase = true))

    private fun isMertechMovfast(): Boolean = brand.equals(DEVICE_BRAND_MERTECH_MOVFAST, ignoreCase = true)

    private fun isMertechMovfastS55(): Boolean = isMertechMovfast() && model.equals(DEVICE_MODEL_MERTECH_MOVFAST_S55, ignoreCase = true)

    private fun isMertechMovfastS40(): Boolean = isMertechMovfast() && model.equals(DEVICE_MODEL_MERTECH_MOVFAST_S40, ignoreCase = true)

    /**
     * Any model passes once manufacturer equals DEVICE_BRAND_MERTECH_SEUIC, ignoring case.
     */
    private fun isMertechSeuic(): Boolean = manufacturer.equals(DEVICE_BRAND_MERTECH_SEUIC, ignoreCase = true)

    private fun isZebra(): Boolean = brand.equals(DEVICE_BRAND_ZEBRA, ignoreCase = true)

    /**
     * Plain ==, so a lowercase or suffixed model string does not match.
     */
    private fun isZebraMC93(): Boolean = model == DEVICE_MODEL_ZEBRA_MC93

    private fun isIData(): Boolean = brand.equals(DEVICE_BRAND_IDATA, ignoreCase = true)

    /**
     * True for brand or manufacturer DEVICE_BRAND_ATOL, brand DEVICE_BRAND_ATOL_T71I, manufacturer
     * DEVICE_MANUFACTURER_ATOL_T71I (all ignoring case), or an isAtolI2 device. Each Atol model
     * helper repeats this test.
     */
    private fun isAtol(): Boolean =
        brand.equals(DEVICE_BRAND_ATOL, ignoreCase = true) || manufacturer.equals(DEVICE_BRAND_ATOL, ignoreCase = true) ||
                (brand.equals(DEVICE_BRAND_ATOL_T71I, ignoreCase = true) || manufacturer.equals(DEVICE_MANUFACTURER_ATOL_T71I, ignoreCase = true)) ||
                isAtolI2()

    private fun isAtolSlim(): Boolean =
        isAtol() && (
            model.equals(DEVICE_MODEL_ATOL_SMART_SLIM, ignoreCase = true) ||
                model.equals(DEVICE_MODEL_ATOL_SMART_SLIM_SHORT, ignoreCase = true)
            )

    private fun isAtolPrime(): Boolean = isAtol() && model.equals(DEVICE_MODEL_ATOL_SMART_PRIME, ignoreCase = true)

    private fun isAtolSmartPro(): Boolean = isAtol() && model.equals(DEVICE_MODEL_ATOL_SMART_PRO, ignoreCase = true)

    private fun isAtolT71I(): Boolean = isAtol() && model.equals(DEVICE_MODEL_ATOL_T71I, ignoreCase = true)

    /**
     * Both comparisons are case-sensitive, so brand and model must match their constants exactly.
     */
    private fun isAtolI2(): Boolean =
        brand.equals(DEVICE_BRAND_ATOL_I2) &&
                model.equals(DEVICE_MODEL_ATOL_I2)

    private fun isDataLogic(): Boolean = manufacturer.equals(DEVICE_BRAND_DATALOGIC, ignoreCase = true)

    /**
     * Substring test on manufacturer, ignoring case, so extra text around DEVICE_BRAND_HONEYWELL
     * still matches.
     */
    private fun isHoneywell(): Boolean = manufacturer.contains(DEVICE_BRAND_HONEYWELL, ignoreCase = true)

    private fun isHoneywellEda51(): Boolean = isHoneywell() && model.contains(DEVICE_MODEL_HONEYWELL_EDA_51, ignoreCase = true)

    private fun isHoneywellEda50K(): Boolean =
        isHoneywell() && (
            model.contains(DEVICE_MODEL_HONEYWELL_EDA_50K_1, ignoreCase = true) ||
                model.contains(DEVICE_MODEL_HONEYWELL_EDA_50K_2, ignoreCase = true)
            )

    /**
     * Any of the three fields containing DEVICE_BRAND_KAICOM, in any case, is enough.
     */
    private fun isKaicom(): Boolean =
        (
            brand.contains(DEVICE_BRAND_KAICOM, ignoreCase = true) ||
                manufacturer.contains(DEVICE_BRAND_KAICOM, ignoreCase = true) ||
                model.contains(DEVICE_BRAND_KAICOM, ignoreCase = true)
            )

    /**
     * The first alternative matches brand DEVICE_BRAND_CSI in any case, with no model test. The
     * second needs the exact brand DEVICE_BRAND_CSI_ALPS together with the exact model
     * DEVICE_MODEL_CSI_MOBY_ONE.
     */
    private fun isCsi(): Boolean = (brand.equals(DEVICE_BRAND_CSI, ignoreCase = true) || (brand.equals(DEVICE_BRAND_CSI_ALPS) && model.equals(DEVICE_MODEL_CSI_MOBY_ONE)))

    private fun isGSense(): Boolean = brand.equals(DEVICE_BRAND_G_SENSE, ignoreCase = true) && model.equals(DEVICE_MODEL_G_SENSE, ignoreCase = true)

    private fun isCilico(): Boolean = brand.equals(DEVICE_BRAND_CILICO, ignoreCase = true)

    /**
     * Two brand/model pairs, both compared case-sensitively; either pair is enough.
     */
    private fun isSpace(): Boolean = isSpaceByOriginal() || isSpaceByFly()

    private fun isSpaceByOriginal(): Boolean = brand.equals(DEVICE_BRAND_SPACE) && model.equals(DEVICE_MODEL_SPACE_ONE)

    private fun isSpaceByFly(): Boolean = brand.equals(DEVICE_BRAND_SPACE_FLY) && model.equals(DEVICE_MODEL_SPACE_FLY_M85)

    /**
     * Brand-only test; the model is left to getQuarizaType.
     */
    private fun isQuariza(): Boolean = brand.equals(DEVICE_BRAND_QUARIZA, ignoreCase = true)

    private fun isQuarizaMe10(): Boolean = isQuariza() && model.equals(DEVICE_MODEL_QUARIZA_ME10, ignoreCase = true)

    private fun isQuarizaMe30K(): Boolean = isQuariza() && model.equals(DEVICE_MODEL_QUARIZA_ME30K, ignoreCase = true)

    private fun isQuarizaMe40K(): Boolean = isQuariza() && model.equals(DEVICE_MODEL_QUARIZA_ME40K, ignoreCase = true)

    private fun isQuarizaMe61(): Boolean = isQuariza() && model.equals(DEVICE_MODEL_QUARIZA_ME61, ignoreCase = true)
    // endregion

    companion object {

        // region: Производители
        private const val DEVICE_BRAND_ATOL = "Atol"
        // Used both as a brand in isAtol and, through DEVICE_MODEL_ATOL_T71I, as part of T71I
        // detection.
        private const val DEVICE_BRAND_ATOL_T71I = "Handheld-Wireless"
        private const val DEVICE_BRAND_ATOL_I2 = "iMachine"
        private const val DEVICE_MANUFACTURER_ATOL_T71I = "ATOL"
        private const val DEVICE_BRAND_DATALOGIC = "Datalogic"
        private const val DEVICE_BRAND_HONEYWELL = "Honeywell"
        private const val DEVICE_BRAND_KAICOM = "Kaicom"
        private const val DEVICE_BRAND_IDATA = "iData"
        private const val DEVICE_BRAND_CSI = "N60"
        // Same value as DEVICE_BRAND_SPACE and DEVICE_BRAND_CHAINWAY_C60_2. The checks that use it
        // tell devices apart only by model.
        private const val DEVICE_BRAND_CSI_ALPS = "alps"
        private const val DEVICE_BRAND_CILICO = "CILICO"
        // Differs from DEVICE_BRAND_ATOL_I2 only in letter case. isGSense compares it ignoring
        // case, while isAtolI2 compares its own constant exactly.
        private const val DEVICE_BRAND_G_SENSE = "iMACHINE"
        private const val DEVICE_BRAND_SPACE = "alps"
        private const val DEVICE_BRAND_SPACE_FLY = "FLY"
        private const val DEVICE_BRAND_MERTECH_MOVFAST = "Movfast"
        private const val DEVICE_BRAND_MERTECH_S5 = "Kozen"
        private const val DEVICE_BRAND_MERTECH_SEUIC = "SEUIC"
        private const val DEVICE_BRAND_QUARIZA = "Quariza"
        private const val DEVICE_BRAND_SUNMI = "Sunmi"
        private const val DEVICE_BRAND_DRAMETIX = "Drametix"
        private const val DEVICE_BRAND_CHAINWAY = "Chainway"
        private const val DEVICE_BRAND_CHAINWAY_C60 = "qti"
        private const val DEVICE_BRAND_CHAINWAY_C60_2 = "alps"
        private const val DEVICE_BRAND_PROTON = "SUPOIN"
        private const val DEVICE_BRAND_MINDEO = "Mindeo"
        private const val DEVICE_BRAND_MINDEO_HYATTA = "Hyatta"
        private const val DEVICE_BRAND_UROVO = "Urovo"
        private const val DEVICE_BRAND_UROVO_UBX = "UBX"
        private const val DEVICE_BRAND_NEWLAND = "Newland"
        private const val DEVICE_BRAND_CIPHER_LAB = "EltaLia"
        private const val DEVICE_MODEL_CIPHER_LAB_RS35 = "RS35"
        private const val DEVICE_MODEL_G_SENSE = "TK02"
        private const val DEVICE_BRAND_M3_MOBILE = "M3Mobile"
        private const val DEVICE_BRAND_BITA = "Bita"
        private const val DEVICE_BRAND_AMBER = "Amber"
        private const val DEVICE_BRAND_BLUEBIRD = "Bluebird"
        private const val DEVICE_BRAND_POINT_MOBILE = "POINTMOBILE"
        private const val DEVICE_BRAND_MOBILE_BASE_DAISHIN = "Daishin"
        private const val DEVICE_BRAND_MOBILE_BASE_DSIC = "DSIC"
        private const val DEVICE_BRAND_ZEBRA = "Zebra"
        // endregion

        // region: Модели
        private const val DEVICE_MODEL_ATOL_SMART_PRIME = "Smart_Prime"
        // Accepted alongside DEVICE_MODEL_ATOL_SMART_SLIM as a whole-model match, not as a
        // substring.
        private const val DEVICE_MODEL_ATOL_SMART_SLIM_SHORT = "slim"
        private const val DEVICE_MODEL_ATOL_SMART_SLIM = "Smart.Slim"
        private const val DEVICE_MODEL_ATOL_SMART_PRO = "Smart.Pro"
        private const val DEVICE_MODEL_ATOL_T71I = "T71I"
        private const val DEVICE_MODEL_ATOL_I2 = "i2"
        // The Bita codes are searched for with contains, unlike most models in this region, which
        // must match whole.
        private const val DEVICE_MODEL_BITA_HC21 = "HC21"
        private const val DEVICE_MODEL_BITA_HC61 = "HC61"
        private const val DEVICE_MODEL_HONEYWELL_EDA_51 = "eda51"
        // Two spellings of the same model code, and either one yields Eda50k.
        private const val DEVICE_MODEL_HONEYWELL_EDA_50K_1 = "eda50k"
        private const val DEVICE_MODEL_HONEYWELL_EDA_50K_2 = "eda-50k"
        private const val DEVICE_MODEL_QUARIZA_ME10 = "ME10"
        private const val DEVICE_MODEL_QUARIZA_ME30K = "ME30K"
        private const val DEVICE_MODEL_QUARIZA_ME40K = "ME40K"
        private const val DEVICE_MODEL_QUARIZA_ME61 = "ME61"
        private const val DEVICE_MODEL_UROVO_U2 = "u2"
        private const val DEVICE_MODEL_UROVO_DT_30 = "DT30"
        private const val DEVICE_MODEL_UROVO_DT_40 = "DT40"
        // Compared whole and case-sensitively against
        // DeviceType.Urovo.Broadcast.DT40Lite.firmwareNumberFromSystem in isUrovoDt40Lite.
        private const val DEVICE_MODEL_UROVO_DT_40_LITE_FIRMWARE = "SQ45S_RU_RU_MYDE_WE__DS__R01_U_220524_01"
        private const val DEVICE_MODEL_UROVO_DT_50 = "DT50"
        private const val DEVICE_MODEL_UROVO_DT_50C = "DT50C"
        private const val DEVICE_MODEL_UROVO_CT_48 = "CT48"
        private const val DEVICE_MODEL_UROVO_CT_58 = "CT58"
        private const val DEVICE_MODEL_DRAMETIX_HT_730 = "HT730"
        private const val DEVICE_MODEL_DRAMETIX_EA_520 = "EA520"
        private const val DEVICE_MODEL_DRAMETIX_HT_330 = "HT330"
        private const val DEVICE_MODEL_DRAMETIX_PA_768 = "PA768"
        private const val DEVICE_MODEL_SUNMI_L2H_N = "L2H-N"
        private const val DEVICE_MODEL_SUNMI_L2S_PRO = "L2s_PRO"
        private const val DEVICE_MODEL_MERTECH_MOVFAST_S55 = "S55"
        private const val DEVICE_MODEL_MERTECH_MOVFAST_S40 = "S40"
        private const val DEVICE_MODEL_MERTECH_S5 = "L200"
        private const val DEVICE_MODEL_MERTECH_P5 = "Kozen P5"
        private const val DEVICE_MODEL_SPACE_ONE = "ONE"
        private const val DEVICE_MODEL_SPACE_FLY_M85 = "M85"
        private const val DEVICE_MODEL_CHAINWAY_C60 = "C60"
        private const val DEVICE_MODEL_CHAINWAY_C60_2 = "c60_qhd_4inch"
        private const val DEVICE_MODEL_ZEBRA_MC93 = "MC93"
        private const val DEVICE_MODEL_NEWLAND_MT65 = "MT65"
        // Matched by whole-string equality, ignoring case, so a model that only contains these
        // characters does not qualify.
        private const val DEVICE_MODEL_NEWLAND_M90 = "90"
        private const val DEVICE_MODEL_NEWLAND_N7 = "N7"
        private const val DEVICE_MODEL_NEWLAND_SYMPHONE = "Symphone"
        private const val DEVICE_MODEL_CSI_MOBY_ONE = "Moby_One"
        // endregion

        // region: Адаптеры
        private const val DEVICE_MODEL_POINT_MOBILE_PM30 = "PM30"
        // The PointMobile codes are matched by substring, ignoring case. The MobileBase codes
        // below are compared by exact equality instead.
        private const val DEVICE_MODEL_POINT_MOBILE_PM67 = "PM67"
        private const val DEVICE_MODEL_POINT_MOBILE_PM75 = "PM75"
        private const val DEVICE_MODEL_POINT_MOBILE_PM84 = "PM84"
        private const val DEVICE_MODEL_POINT_MOBILE_PM85 = "PM85"
        private const val DEVICE_MODEL_POINT_MOBILE_PM86 = "PM86"
        private const val DEVICE_MODEL_POINT_MOBILE_PM90 = "PM90"
        private const val DEVICE_MODEL_POINT_MOBILE_PM451 = "PM451"
        private const val DEVICE_MODEL_POINT_MOBILE_PM560 = "PM560"
        private const val DEVICE_MODEL_MOBILE_BASE_DS5AX = "DS5AX"
        private const val DEVICE_MODEL_MOBILE_BASE_DS5A = "DS5A"
        private const val DEVICE_MODEL_MOBILE_BASE_DS4A = "DS4A"
        // endregion
    }
}
