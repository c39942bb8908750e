/*
 * Plain holder for a lock's device description: identity, versions, capacity limits, feature
 * switches and a raw JSON string. It is filled through setters and read through getters, with no
 * logic of its own. Byte and uint32 device values are widened into int or long fields, and nothing
 * here checks their ranges. Fields are package-private, so classes in the same package can bypass
 * the accessors. toString prints only the mac, so a logged instance shows none of the other
 * values.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class DnaInfo {
    int lockCompanyId;// auto int 锁公司(以数字标示)
    String mac;

    String initTag;//string 仅供初始化使用
    int deviceType;//int 设备型号
    String hardWareVer;//string 硬件版本号
    String softWareVer;//string 软件版本号
    int protocolVer;//byte 协议版本
    int appCmdSets;//byte 命令集(本APP中的命令集版本,替换用,会通过源码传入)
    /**
     * dnaAes128Key and the three authorized strings below are kept exactly as passed to their
     * setters; no encoding or conversion happens in this class.
     */
    String dnaAes128Key;//string DNA动态密码生成Key
    String authorizedRoot;//string 节点授权信息ROOT密钥
    String authorizedUser;//string 节点授权信息普通用户密钥
    String authorizedTempUser;//string 节点授权信息临时用户密钥

    /**
     * The accessors for this field are spelled getrFMoudleType and setrFMoudleType, with a
     * lower-case r. Use that spelling when searching for callers or renaming.
     */
    int rFMoudleType;//int RF模块型号
    int lockFunctionType;//byte 门锁功能型号(启用或禁用功能)
    int maximumVolume;//byte 可支持电机最大音量
    int maximumUserNum;// byte 可支持钥匙最大数量(管理+普通)
    int menuFeature;//byte 界面操作时功能菜单设置
    int fingerPrintfNum;//byte  可支持指纹最大数量
    int cabinetLock;//byte 组合锁设置,1设置两种功能都支持，实现功能更具授权下达的权限判断。0  只支持声音模块功能
    /**
     * Declared long so the whole uint32 range from 0 to 4294967295 stays non-negative. In an int,
     * 4294967295 would read as -1.
     */
    long projectID; //uint32  项目ID号
    String RFModuleMac; //mac RF模块的Mac地址
    /**
     * Like lockNetSystemFunction below, this is a bit field held in a long. Test a feature with
     * (value >> n) & 1. For example, a lockSystemFunction of 9 (binary 1001) has bits 0 and 3 set,
     * meaning quick unlock and soft reset are supported by the list below. For
     * lockNetSystemFunction, a value of 2 sets only bit 1, selecting per-use deduction. Bit 3
     * there has the reverse sense: 1 means the super administrator cannot delete itself.
     */
    long lockSystemFunction;  //uint32  门锁产品功能系统（一）

    // 按位代表一种功能
    //0	快捷开锁指令       0：不支持   1：支持[by ble]
    //1	Wi-Fi模块    0:不支持   1：支持
    //2	RF模块    0:不支持   1：支持
    //3	软复位功能     0：不支持   1：支持[by ble]
    //4	MOS开锁是否响应电机关锁信号（5884在体质中点动与长按设置为同一模式的,可使用该开关）     0：长按关锁  ;   1：点动关锁
    //5	校准状态     0：没校准   1：已校准   (将校准变成可以记录是否校准过的状态)[by ble]
    //6   安全模式   0：不支持;1：支持[by ble]
    //7	预留
    //8   锁内部空闲态，电机是否驱动电平   0：电机设置驱动电平   1：电机短路
    //9	预留


    long lockNetSystemFunction; //uint32  门锁产品功能系统（二)
    //0  0：不支持GPRS
    //   1：支持GPRS
    //1  0：APP内为累积时间划扣模式
    //   1：APP内为按次划扣模式
    //2  0：APP内领取三合一卡选中所有卡类型
    //   1：APP内领取三合一卡不选中所有卡类型
    //3  0：支持超级管理员可将自己删除
    //   1：不支持超级管理员可将自己删除
    //4:预留
    //5:预留
    //6:预留
    //7:预留


    int motorDriverMode;//byte 电机驱动方式   0--三线模式 1--两线模式 2--线控模式
    int motorSetMenuFunction;//byte 电机直流设置菜单功能
    /**
     * MoudleFunction has no description in the code. Like the other capitalised fields below, its
     * setter assigns it without "this." because the parameter name starts with a lower-case
     * letter. If a parameter were renamed to match the field exactly, the assignment would set the
     * parameter to itself and the field would never change.
     */
    int MoudleFunction;
    int BleActiveTimes;//byte 蓝牙激活次数
    /**
     * A uint32 value from the device that is held in an int, unlike projectID and the two function
     * bit fields.
     */
    int ModuleSoftwareVer;//uint32 蓝牙的软件版本号
    int ModuleHardwareVer;//byte 蓝牙的硬件版本号
    int passwordNumRange;//byte 密码范围
    int OfflinePasswordVer;//byte 离线密码版本
    int supportSystemLanguage;//byte 支持系统语言
    int hotelFunctionEn;//byte 与ble 双向选择的酒店功能
    int schoolOpenNormorl;//byte 学校锁是否支持常开功能与学校伴侣对齐
    @Deprecated
    int sysLanguage;//byte 系统语言
    @Deprecated
    int keyAddMenuType;//byte 钥匙添加菜单类型
    @Deprecated
    int functionFlag;
    /**
     * bleSmartCardNfcFunction and wisapartmentCardFunction are plain byte settings widened to int
     * and stored as given.
     */
    int bleSmartCardNfcFunction;//byte 业务协商,智能卡设置NFC功能
    int wisapartmentCardFunction;//byte 业务协商,智慧公寓设置NFC功能

    /**
     * Holds the JSON text as received. This class never parses it into the typed fields, so the
     * string and those fields can disagree if they are set separately.
     */
    String deviceDnaInfoStr;//String json数据过来


    public int getLockCompanyId() {
        return lockCompanyId;
    }

    public void setLockCompanyId(int lockCompanyId) {
        this.lockCompanyId = lockCompanyId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getInitTag() {
        return initTag;
    }

    public void setInitTag(String initTag) {
        this.initTag = initTag;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getHardWareVer() {
        return hardWareVer;
    }

    public void setHardWareVer(String hardWareVer) {
        this.hardWareVer = hardWareVer;
    }

    public String getSoftWareVer() {
        return softWareVer;
    }

    public void setSoftWareVer(String softWareVer) {
        this.softWareVer = softWareVer;
    }

    public int getProtocolVer() {
        return protocolVer;
    }

    public void setProtocolVer(int protocolVer) {
        this.protocolVer = protocolVer;
    }

    public int getAppCmdSets() {
        return appCmdSets;
    }

    public void setAppCmdSets(int appCmdSets) {
        this.appCmdSets = appCmdSets;
    }

    public String getDnaAes128Key() {
        return dnaAes128Key;
    }

    public void setDnaAes128Key(String dnaAes128Key) {
        this.dnaAes128Key = dnaAes128Key;
    }

    public String getAuthorizedRoot() {
        return authorizedRoot;
    }

    public void setAuthorizedRoot(String authorizedRoot) {
        this.authorizedRoot = authorizedRoot;
    }

    public String getAuthorizedUser() {
        return authorizedUser;
    }

    public void setAuthorizedUser(String authorizedUser) {
        this.authorizedUser = authorizedUser;
    }

    public String getAuthorizedTempUser() {
        return authorizedTempUser;
    }

    public void setAuthorizedTempUser(String authorizedTempUser) {
        this.authorizedTempUser = authorizedTempUser;
    }

    /**
     * The lower-case r in getrFMoudleType is kept as it stands; callers must use this exact name.
     */
    public int getrFMoudleType() {
        return rFMoudleType;
    }

    public void setrFMoudleType(int rFMoudleType) {
        this.rFMoudleType = rFMoudleType;
    }

    public int getLockFunctionType() {
        return lockFunctionType;
    }

    public void setLockFunctionType(int lockFunctionType) {
        this.lockFunctionType = lockFunctionType;
    }

    public int getMaximumVolume() {
        return maximumVolume;
    }

    public void setMaximumVolume(int maximumVolume) {
        this.maximumVolume = maximumVolume;
    }

    public int getMaximumUserNum() {
        return maximumUserNum;
    }

    public void setMaximumUserNum(int maximumUserNum) {
        this.maximumUserNum = maximumUserNum;
    }

    public int getMenuFeature() {
        return menuFeature;
    }

    public void setMenuFeature(int menuFeature) {
        this.menuFeature = menuFeature;
    }

    public int getFingerPrintfNum() {
        return fingerPrintfNum;
    }

    public void setFingerPrintfNum(int fingerPrintfNum) {
        this.fingerPrintfNum = fingerPrintfNum;
    }

    public int getCabinetLock() {
        return cabinetLock;
    }

    public void setCabinetLock(int cabinetLock) {
        this.cabinetLock = cabinetLock;
    }

    public long getProjectID() {
        return projectID;
    }

    public void setProjectID(long projectID) {
        this.projectID = projectID;
    }

    /**
     * Field and accessors both use the capitalised RFModuleMac. This value is separate from mac,
     * which toString prints.
     */
    public String getRFModuleMac() {
        return RFModuleMac;
    }

    public void setRFModuleMac(String RFModuleMac) {
        this.RFModuleMac = RFModuleMac;
    }

    /**
     * Returns the raw bit field. Callers must test individual bits, as described at the field,
     * rather than compare the whole value.
     */
    public long getLockSystemFunction() {
        return lockSystemFunction;
    }

    public void setLockSystemFunction(long lockSystemFunction) {
        this.lockSystemFunction = lockSystemFunction;
    }

    /**
     * Returns the second raw bit field. Bit 3 has the reverse sense of bits 0 to 2, so a set bit
     * is not always "supported".
     */
    public long getLockNetSystemFunction() {
        return lockNetSystemFunction;
    }

    public void setLockNetSystemFunction(long lockNetSystemFunction) {
        this.lockNetSystemFunction = lockNetSystemFunction;
    }

    public int getMotorDriverMode() {
        return motorDriverMode;
    }

    public void setMotorDriverMode(int motorDriverMode) {
        this.motorDriverMode = motorDriverMode;
    }

    public int getMotorSetMenuFunction() {
        return motorSetMenuFunction;
    }

    public void setMotorSetMenuFunction(int motorSetMenuFunction) {
        this.motorSetMenuFunction = motorSetMenuFunction;
    }

    public int getMoudleFunction() {
        return MoudleFunction;
    }

    /**
     * The field is capitalised and the parameter is lower-case, which is why the plain assignment
     * reaches the field.
     */
    public void setMoudleFunction(int moudleFunction) {
        MoudleFunction = moudleFunction;
    }

    public int getBleActiveTimes() {
        return BleActiveTimes;
    }

    public void setBleActiveTimes(int bleActiveTimes) {
        BleActiveTimes = bleActiveTimes;
    }

    public int getModuleSoftwareVer() {
        return ModuleSoftwareVer;
    }

    public void setModuleSoftwareVer(int moduleSoftwareVer) {
        ModuleSoftwareVer = moduleSoftwareVer;
    }

    public int getModuleHardwareVer() {
        return ModuleHardwareVer;
    }

    public void setModuleHardwareVer(int moduleHardwareVer) {
        ModuleHardwareVer = moduleHardwareVer;
    }

    public int getPasswordNumRange() {
        return passwordNumRange;
    }

    public void setPasswordNumRange(int passwordNumRange) {
        this.passwordNumRange = passwordNumRange;
    }

    public int getOfflinePasswordVer() {
        return OfflinePasswordVer;
    }

    public void setOfflinePasswordVer(int offlinePasswordVer) {
        OfflinePasswordVer = offlinePasswordVer;
    }

    public int getSupportSystemLanguage() {
        return supportSystemLanguage;
    }

    public void setSupportSystemLanguage(int supportSystemLanguage) {
        this.supportSystemLanguage = supportSystemLanguage;
    }

    public int getHotelFunctionEn() {
        return hotelFunctionEn;
    }

    public void setHotelFunctionEn(int hotelFunctionEn) {
        this.hotelFunctionEn = hotelFunctionEn;
    }

    public int getSchoolOpenNormorl() {
        return schoolOpenNormorl;
    }

    public void setSchoolOpenNormorl(int schoolOpenNormorl) {
        this.schoolOpenNormorl = schoolOpenNormorl;
    }

    public int getSysLanguage() {
        return sysLanguage;
    }

    public void setSysLanguage(int sysLanguage) {
        this.sysLanguage = sysLanguage;
    }

    public int getKeyAddMenuType() {
        return keyAddMenuType;
    }

    public void setKeyAddMenuType(int keyAddMenuType) {
        this.keyAddMenuType = keyAddMenuType;
    }

    public int getFunctionFlag() {
        return functionFlag;
    }

    public void setFunctionFlag(int functionFlag) {
        this.functionFlag = functionFlag;
    }

    public int getBleSmartCardNfcFunction() {
        return bleSmartCardNfcFunction;
    }

    public void setBleSmartCardNfcFunction(int bleSmartCardNfcFunction) {
        this.bleSmartCardNfcFunction = bleSmartCardNfcFunction;
    }

    public int getWisapartmentCardFunction() {
        return wisapartmentCardFunction;
    }

    public void setWisapartmentCardFunction(int wisapartmentCardFunction) {
        this.wisapartmentCardFunction = wisapartmentCardFunction;
    }

    /**
     * Returns the stored JSON string unchanged. It is null until setDeviceDnaInfoStr is called.
     */
    public String getDeviceDnaInfoStr() {
        return deviceDnaInfoStr;
    }

    public void setDeviceDnaInfoStr(String deviceDnaInfoStr) {
        this.deviceDnaInfoStr = deviceDnaInfoStr;
    }

    /**
     * Prints only mac. To inspect versions, limits or bit fields, call their getters directly.
     */
    @Override
    public String toString() {
        return "DnaInfo{" +
                "mac='" + mac + '\'' +
                '}';
    }
}
