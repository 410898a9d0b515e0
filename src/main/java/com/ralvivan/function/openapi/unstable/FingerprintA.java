/*
 * Exposes the fingerprint module through one shared instance whose methods each make a single call
 * on FingerprintManager and pass its result back unchanged, including boxed null-capable Boolean
 * and Integer values. Every delegating method is synchronized on the FingerprintA instance, so
 * calls made through this front end run one at a time. The nested value types carry fixed-size
 * byte payloads: a 30400-byte grayscale image, 256-byte templates, 32-byte records and 64-byte
 * user info. Their factories check lengths, and their getters return copies. The pair types bundle
 * user info with either a template or a library id.
 */
package com.ralvivan.function.openapi.unstable;

import android.graphics.Color;

import com.ralvivan.FingerprintManager;
import com.ralvivan.support.util.RequestDispatcher;

public class FingerprintA {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static FingerprintA singltonFp = new FingerprintA();

    public static FingerprintA getInstance() {
        return singltonFp;
    }

    //++++++++++++++++++++++初始化相关+++++++++++++++++++++++++++++++++++++
    public synchronized Boolean init() {
        return FingerprintManager.getInstance().init();
    }

    public synchronized void uninit() {
        // Uninitializing maps to the manager's release call.
        FingerprintManager.getInstance().release();
    }
    //++++++++++++++++++++++初始化相关+++++++++++++++++++++++++++++++++++++

    //++++++++++++++++++++++采图+++++++++++++++++++++++++++++++++++++

    public synchronized FingerprintTemplate collectTemporaryFingerprintTemplate() {

        // Differs from collectTemporaryFingerprintTemplateBySafeMode only in calling getTemplate
        // rather than getTemplateData.
        return FingerprintManager.getInstance().getTemplate();
    }

    /**
     * 启动图片采集并发送采集完成的模板
     */
    public synchronized FingerprintTemplate collectTemporaryFingerprintTemplateBySafeMode() {
        return FingerprintManager.getInstance().getTemplateData();
    }


    public synchronized Boolean collectTemporaryFingerprintGraph() {
        return FingerprintManager.getInstance().captureImageToChip();
    }

    //++++++++++++++++++++++大图下载+++++++++++++++++++++++++++++++++++++

    public synchronized FingerprintGraph getTemporaryFingerprintGraph() {

        return FingerprintManager.getInstance().uploadImageLarge();
    }

    //++++++++++++++++++++++单个模板下载+++++++++++++++++++++++++++++++++++++

    public synchronized FingerprintTemplate getTemporaryFingerprintTemplate() {

        return FingerprintManager.getInstance().uploadTemplate();
    }

    //++++++++++++++++++++++图片转换成模板+++++++++++++++++++++++++++++++++++++
    public synchronized Boolean convertTemporaryFingerprintGraphToTemporaryTemplate() {

        // This and tryUpdateTemporaryFingerprintTemplateByNewTemporaryFingerprintGraph differ only
        // in calling convertImage1 versus convertImage2.
        return FingerprintManager.getInstance().convertImage1();
    }

    public synchronized Boolean tryUpdateTemporaryFingerprintTemplateByNewTemporaryFingerprintGraph() {

        return FingerprintManager.getInstance().convertImage2();
    }

    //++++++++++++++++++++++获取模块信息+++++++++++++++++++++++++++++++++++++
    @Deprecated
    public synchronized ModuleInfo getModuleInfo() {

        return FingerprintManager.getInstance().getModuleInfo();
    }


    //++++++++++++++++++++++生成随机数+++++++++++++++++++++++++++++++++++++
    public synchronized Integer generatesARandomNumber() {

        return FingerprintManager.getInstance().getRandomNumber();
    }


    //++++++++++++++++++++++模板注册,模板库管理相关+++++++++++++++++++++++++++++++++++++

    /**
     * 采图，全部成功后[存入]模板库
     */
    public synchronized Integer collectTemporaryFingerprintTemplateBySafeModeAndAddItIntoTemplateLibrary(
            UserInfo userInfo) {

        // Returns the manager's Integer from enrollUser as is; the user info passed in goes
        // straight through.
        return FingerprintManager.getInstance().enrollUser(userInfo);
    }

    public synchronized UserInfoAndFingerprintTemplateId verifyFingerOnSensorWithTemplatesInLibrary() {
        return FingerprintManager.getInstance().identify();
    }

    public synchronized Boolean enrollFingerprintTemplateIntoTemplateLibrary(
            FingerprintTemplateAndUserInfo FPTemplateAndUserInfo,
            int fingerprintTemplateId) {

        // The caller chooses the library id, and no range check on it happens here.
        return FingerprintManager.getInstance().storeTemplate(FPTemplateAndUserInfo, fingerprintTemplateId);
    }

    public synchronized Integer matchFingerOnSensorWithTheSpecifiedFingerprintTemplate(
            FingerprintTemplate fingerprintTemplate) {

        return FingerprintManager.getInstance().matchTemplate(fingerprintTemplate);
    }

    public synchronized FingerprintTemplateAndUserInfo getFingerprintTemplateFromTemplateLibrary(
            int fingerprintTemplateId) {

        return FingerprintManager.getInstance().downloadTemplate(fingerprintTemplateId);
    }

    public synchronized Integer enrollTemporaryFingerprintTemplateIntoTemplateLibrary(UserInfo userInfo) {
        return FingerprintManager.getInstance().enrollTemplate(userInfo);
    }

    public synchronized Boolean deleteFingerprintTemplateFromTemplateLibrary(
            int templateId) {
        return FingerprintManager.getInstance().deleteTemplate(templateId);
    }

    public synchronized Integer getTotalNumberOfFingerprintTemplatesInTemplateLibrary() {
        return FingerprintManager.getInstance().getTemplateCount();
    }

    public synchronized Boolean clearFingerprintTemplateLibrary() {
        return FingerprintManager.getInstance().clearDatabase();
    }


    //++++++++++++++++++++++记录读写+++++++++++++++++++++++++++++++++++++

    public synchronized Boolean writeRecordIntoTheSpecifiedId(Record record,
                                                              int templateId) {
        return FingerprintManager.getInstance().writeRecord(record, templateId);
    }

    public synchronized Record readRecordFromTheSpecifiedId(int templateId) {

        return FingerprintManager.getInstance().readRecord(templateId);
    }

    /**
     * Grayscale image fixed at 152 by 200 pixels, kept both as raw bytes and as the same pixels
     * converted to packed colour ints.
     */
    public static final class FingerprintGraph {
        public static final FingerprintGraph newInstanceOf(byte[] fingerprintImage) {

            // Null or empty input is rejected; any other length is accepted and normalized in the
            // constructor.
            if (fingerprintImage == null || fingerprintImage.length <= 0)
                throw new IllegalArgumentException();

            return new FingerprintGraph(fingerprintImage);
        }

        private FingerprintGraph(byte[] fingerprintImage) {

            if (fingerprintImage == null || fingerprintImage.length <= 0)
                throw new IllegalArgumentException();

            // 图片长度为 152 * 200 = 30400
            // (copy)
            fingerprintImage = fingerprintImage.clone();

            // (only save range of [0, 30400))
            if (fingerprintImage.length > 30400) {

                // Input longer than 30400 bytes keeps only its first 30400; an exact-length input
                // is cloned as it is.
                fingerprintGraphByBytes = RequestDispatcher.ByteUtils.copyRange(
                        fingerprintImage, 0, 30400);

            } else if (fingerprintImage.length == 30400) {

                fingerprintGraphByBytes = fingerprintImage.clone();

            } else {

                // Shorter input is zero-padded at the end: a 30000-byte image copies bytes 0 to
                // 29999 and leaves the last 400 as 0, which become black pixels.
                fingerprintGraphByBytes = new byte[30400];
                System.arraycopy(fingerprintImage, 0, fingerprintGraphByBytes,
                        0, fingerprintImage.length);

            }

            // (fill fingerprintGraphByInts)
            fingerprintGraphByInts = new int[fingerprintGraphByBytes.length];

            for (int i = 0, max = fingerprintGraphByBytes.length; i < max; ++i) {

                // Masking undoes Java's signed byte, so byte -1 becomes gray level 255, and
                // Color.rgb(255, 255, 255) gives opaque white 0xFFFFFFFF.
                int levelOfGray = fingerprintGraphByBytes[i] & 0xFF;
                fingerprintGraphByInts[i] = Color.rgb(levelOfGray, levelOfGray,
                        levelOfGray);

            }

        }

        /**
         * Always exactly 30400 bytes after construction, which equals getWidth() times
         * getHeight().
         */
        private final byte fingerprintGraphByBytes[];

        private final int[] fingerprintGraphByInts;

        /**
         * Both getters return clones, so callers cannot alter the stored image.
         */
        public byte[] getBytes() {
            return fingerprintGraphByBytes.clone();
        }

        public int[] getAsColorsByInts() {
            return fingerprintGraphByInts.clone();
        }

        public int getHeight() {
            return 200;
        }

        public int getWidth() {
            return 152;
        }

        @Override
        public String toString() {

            // Every byte is dumped as spaced hex, so the string covers all 30400 bytes.
            String lengthLabel = "length:" + fingerprintGraphByBytes.length;

            String fgBytesLabel = "fingerprintGraphByBytes:"
                    + RequestDispatcher.ByteUtils
                    .toSpacedHex(fingerprintGraphByBytes);

            return "{FpGraph:{" + lengthLabel + "," + fgBytesLabel + "}}";
        }

    }

    /**
     * Immutable template of exactly 256 bytes, copied on the way in and on the way out.
     */
    public static final class FingerprintTemplate {

        private final byte[] templateBytes;

        public static final FingerprintTemplate newInstanceOf(
                byte[] fingerprintTemplateBytes) {

            // A null array or any length other than 256 is rejected; there is no padding variant.
            if (fingerprintTemplateBytes == null
                    || fingerprintTemplateBytes.length != 256)
                throw new IllegalArgumentException();

            return new FingerprintTemplate(fingerprintTemplateBytes);
        }

        private FingerprintTemplate(byte[] fingerprintTemplateBytes) {
            this.templateBytes = fingerprintTemplateBytes.clone();
        }

        public byte[] getAsBytes() {
            return templateBytes.clone();
        }

        @Override
        public String toString() {

            String lenghLabel = "length:" + templateBytes.length;

            String tBytesLabel = "templateBytes:"
                    + RequestDispatcher.ByteUtils.toSpacedHex(templateBytes);

            return "{Template:{" + lenghLabel + "," + tBytesLabel + "}}";
        }
    }

    /**
     * Fixed 32-byte payload that callers build through two factories, one strict and one padding.
     */
    public static final class Record {

        private Record(byte[] recordBytes) {

            // Accepts up to 32 bytes; shorter input leaves the rest of the zero-initialized field
            // as trailing zeros.
            if (recordBytes == null || recordBytes.length > 32)
                throw new IllegalArgumentException();

            System.arraycopy(recordBytes, 0, this.recordBytes, 0,
                    Math.min(recordBytes.length, this.recordBytes.length));
        }

        public static final Record newInstanceOf(byte[] recordBytes) {

            // The strict factory requires exactly 32 bytes.
            if (recordBytes == null || recordBytes.length != 32)
                throw new IllegalArgumentException();

            return new Record(recordBytes);
        }

        /**
         * 长度小于32则以0填充，大于32则出现异常
         */
        public static final Record newInstanceWith(byte[] recordBytes) {

            if (recordBytes == null || recordBytes.length > 32)
                throw new IllegalArgumentException();

            // A 10-byte input copies into positions 0 to 9, positions 10 to 31 stay 0, and an
            // empty array yields 32 zeros.
            byte[] newBytes = new byte[32];

            System.arraycopy(recordBytes, 0, newBytes, 0,
                    Math.min(recordBytes.length, newBytes.length));

            Record newRecord = new Record(newBytes);

            return newRecord;
        }

        /**
         * The field initializer runs before the constructor body, so the arraycopy target already
         * exists and is zero-filled.
         */
        private final byte[] recordBytes = new byte[32];

        public byte[] getAsBytes() {
            return recordBytes.clone();
        }

        @Override
        public String toString() {

            String lengthLabel = "length:" + recordBytes.length;

            String rBytesLabel = "recordBytes:"
                    + RequestDispatcher.ByteUtils.toSpacedHex(recordBytes);

            return "{Record:{" + lengthLabel + "," + rBytesLabel + "}}";
        }
    }

    /**
     * Immutable 64-byte user payload; the strict factory needs exactly 64 bytes, and the other one
     * pads.
     */
    public static final class UserInfo {

        private final byte[] userInfoBytes;

        private UserInfo(byte[] userInfoBytes) {
            // Copies without checking the length, so the factories alone enforce the 64-byte size.
            this.userInfoBytes = userInfoBytes.clone();
        }

        public static final UserInfo newInstanceOf(byte[] userInfoBytes) {

            if (userInfoBytes == null || userInfoBytes.length != 64)
                throw new IllegalArgumentException();

            return new UserInfo(userInfoBytes);
        }

        /**
         * 给定的字节数组长度不足64则0填充，长度大于64则抛出异常
         */
        public static final UserInfo newInstanceWith(byte[] userInfoBytes) {

            if (userInfoBytes == null || userInfoBytes.length > 64)
                throw new IllegalArgumentException();

            // A 5-byte input gives bytes 0 to 4 followed by 59 zeros.
            byte[] finalUserInfoBytes = new byte[64];

            System.arraycopy(userInfoBytes, 0, finalUserInfoBytes, 0,
                    Math.min(userInfoBytes.length, finalUserInfoBytes.length));

            return new UserInfo(finalUserInfoBytes);
        }

        public byte[] getBytes() {
            return userInfoBytes.clone();
        }

        @Override
        public String toString() {

            String lengthLabel = "length:" + userInfoBytes.length;

            String fiBytesLabel = "userInfoBytes:"
                    + RequestDispatcher.ByteUtils.toSpacedHex(userInfoBytes);

            // The label reads TemplateAdditionalInfo rather than UserInfo, so log text uses that
            // name.
            return "{TemplateAdditionalInfo:{" + lengthLabel + ","
                    + fiBytesLabel + "}}";
        }
    }

    /**
     * Pairs user info with its template; the factory requires both, and the class holds references
     * to the given immutable objects.
     */
    public static final class FingerprintTemplateAndUserInfo {

        private final UserInfo userInfo;
        private final FingerprintTemplate template;

        private FingerprintTemplateAndUserInfo(UserInfo userInfo, FingerprintTemplate template) {
            this.userInfo = userInfo;
            this.template = template;
        }

        public static final FingerprintTemplateAndUserInfo newInstanceOf(UserInfo userInfo, FingerprintTemplate template) {
            if (userInfo == null)
                throw new IllegalArgumentException();
            if (template == null)
                throw new IllegalArgumentException();
            return new FingerprintTemplateAndUserInfo(userInfo, template);
        }

        public UserInfo userInfo() {
            return this.userInfo;
        }

        public FingerprintTemplate template() {
            return this.template;
        }

        @Override
        public String toString() {
            String userInfoLabel = "userInfo:" + this.userInfo;
            String templateLabel = "template:" + this.template;
            return "{TemplateAndAdditionalInfo:{" + userInfoLabel + "," + templateLabel + "}}";
        }

    }

    /**
     * Pairs user info with a library id; only the user info is checked, and any int id is
     * accepted.
     */
    public static final class UserInfoAndFingerprintTemplateId {

        private final UserInfo userInfo;
        private final int templateId;

        private UserInfoAndFingerprintTemplateId(UserInfo userInfo, int templateId) {
            this.userInfo = userInfo;
            this.templateId = templateId;
        }

        public static final UserInfoAndFingerprintTemplateId newInstanceOf(UserInfo userInfo, int templateId) {
            if (userInfo == null)
                throw new IllegalArgumentException();
            return new UserInfoAndFingerprintTemplateId(userInfo, templateId);
        }

        public UserInfo userInfo() {
            return this.userInfo;
        }

        public int templateId() {
            return this.templateId;
        }

        @Override
        public String toString() {
            String userInfoLabel = "userInfo:" + this.userInfo;
            String templateIdLabel = "templateId:" + this.templateId;
            return "{TemplateAndAdditionalInfo:{" + userInfoLabel + "," + templateIdLabel + "}}";
        }
    }

    /**
     * Deprecated snapshot of module settings: four configuration shorts, a checksum short and
     * three byte fields of fixed length.
     */
    @Deprecated
    public static final class ModuleInfo {

        private final short CFG_PORT; // 启用端口

        private final short CFG_Sensor; // 传感器参数

        private final short CFG_BaudRate; // 模块与外部通信波特率

        private final short CFG_Match; // 比对级别

        private final byte ProductSN[]; // 产品序列号。

        private final byte SWVersion[]; // 软件内部版本号。

        private final byte ManuFacture[]; // 厂家信息

        private final short ParaBcc; // 参数校验

        public static final ModuleInfo getInstanceOf(short CFG_PORT,
                                                     short CFG_Sensor, short CFG_BaudRate, short CFG_Match,
                                                     byte[] ProductSN, byte[] SWVersion, byte[] ManuFacture,
                                                     short ParaBcc) {

            // The product serial and software version must be 16 bytes each and the manufacturer
            // field 32 bytes; the constructor repeats these checks.
            if (ProductSN == null || ProductSN.length != 16)
                throw new IllegalArgumentException();

            if (SWVersion == null || SWVersion.length != 16)
                throw new IllegalArgumentException();

            if (ManuFacture == null || ManuFacture.length != 32)
                throw new IllegalArgumentException();

            return new ModuleInfo(CFG_PORT, CFG_Sensor, CFG_BaudRate,
                    CFG_Match, ProductSN, SWVersion, ManuFacture, ParaBcc);
        }

        private ModuleInfo(short CFG_PORT, short CFG_Sensor, short CFG_BaudRate,
                           short CFG_Match, byte[] ProductSN, byte[] SWVersion,
                           byte[] ManuFacture, short ParaBcc) {

            if (ProductSN == null || ProductSN.length != 16)
                throw new IllegalArgumentException();

            if (SWVersion == null || SWVersion.length != 16)
                throw new IllegalArgumentException();

            if (ManuFacture == null || ManuFacture.length != 32)
                throw new IllegalArgumentException();

            this.CFG_PORT = CFG_PORT;
            this.CFG_Sensor = CFG_Sensor;
            this.CFG_BaudRate = CFG_BaudRate;
            this.CFG_Match = CFG_Match;
            this.ProductSN = ProductSN;
            this.SWVersion = SWVersion;
            this.ManuFacture = ManuFacture;
            this.ParaBcc = ParaBcc;
        }

        /**
         * Short fields are returned directly, while the three byte arrays come back as clones.
         */
        public short port() {
            return this.CFG_PORT;
        }

        public short sensor() {
            return this.CFG_Sensor;
        }

        public short baudRate() {
            return this.CFG_BaudRate;
        }

        public short match() {
            return this.CFG_Match;
        }

        public byte[] productSN() {
            return this.ProductSN.clone();
        }

        public byte[] swVersion() {
            return this.SWVersion.clone();
        }

        public byte[] manufacture() {
            return this.ManuFacture.clone();
        }

        public short ParaBcc() {
            return this.ParaBcc;
        }

        @Override
        public String toString() {

            // The byte fields are decoded with new String and the platform default charset, so
            // zero padding shows up as NUL characters; ParaBcc is left out of this string.
            return new StringBuilder().append("{ 启用端口: ").append(CFG_PORT)
                    .append(",传感器参数: ").append(CFG_Sensor).append(",串口速率: ")
                    .append(CFG_BaudRate).append(",比对级别: ").append(CFG_Match)
                    .append(",ProductSN: ").append(new String(ProductSN))
                    .append(",SWVersion: ").append(new String(SWVersion))
                    .append(",ManuFacture: ").append(new String(ManuFacture)).append("}")
                    .toString();
        }

    }
}
