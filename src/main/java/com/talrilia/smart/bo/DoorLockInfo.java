/*
 * Holds one door lock's details as a plain serializable bean: identifiers, names, project display
 * data, the caller's role on the lock, and the device's radio and SIM readings. It has no logic of
 * its own, and every field is read and written only through its matching getter and setter.
 * Nothing is validated or converted, so ints carry raw coded values and times stay as the strings
 * the caller set. Until set, fields keep Java defaults: 0 for numbers and null for strings.
 * toString renders every field declared here but none of those in DoorLockInfoBase.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

//门锁详情
public class DoorLockInfo extends DoorLockInfoBase implements Serializable {
	/**
	 * As a long with no null, 0 is both the default and a possible id, so an unset lock cannot be
	 * told apart from lock id 0.
	 */
	private long lockId;                 //门锁Id
	/**
	 * Kept apart from lockId as text; nothing here ties the two together or checks that they
	 * describe the same lock.
	 */
	private String desLockId;            //门锁编号
	/**
	 * Like lockId, this reads 0 until set, with no separate "unset" marker.
	 */
	private long gatewayId;
	private String lockName;             //门锁名称
	private String lockIp;               //门锁Ip
	/**
	 * Times are held as text with no parsing or format check, so any ordering or comparison works
	 * on whatever string form the source supplied; createTime and electricTime follow the same
	 * rule.
	 */
	private String updateTime;           //门锁更新时间
	private String createTime;
	private String electricTime;         //锁电时间
	private String orcodeUrl;            //二维码地址
	/**
	 * Stored as an int flag rather than a boolean, and the setter accepts any value, so readers
	 * should test for the exact codes they expect.
	 */
	private int warnBell;                //是否提示今日来电
	private String projectName;         //项目名称
	private String projectPhoto;         //项目图片地址(360,140)
	private String projectLogo;         //项目图片地址(500,500)
	private String projectStaticPhoto;
	private String comName;             //分公司名称
	/**
	 * A text id, unlike the numeric lockId and gatewayId, so leading zeros or non-digit characters
	 * survive exactly as given.
	 */
	private String projectId;           //项目ID
	private String projectPhone;        //项目管家电话
	private String projectContentUrl;   //项目详情页
	/**
	 * The setter takes any int, so code switching on the three listed roles needs a default branch
	 * for other values.
	 */
	private int lockState;               //门锁状态(门锁成员0，管理员(租客)1，管理员(业主)2)
	private int useType;               //是否智能门锁 0：可视对联 1：脉冲器 2：智能门锁
	private String apartmentAddress;
	/**
	 * 设备的imei（国际移动台识别码（International Mobile Station Identification Number））
	 */
	private String imei;
	/**
	 * 当前SIM卡IMSI编号（国际移动用户识别码（International Mobile Subscriber Identification Number））
	 */
	private String imsi;
	/**
	 * 设备的射频连接状态
	 * 1：连接，0：未连接
	 */
	private int rfConnect;
	/**
	 * 弱网开关
	 * 1：开，0：关
	 */
	private int weakNetwork;
	/**
	 * 感应灵敏度低-高0-5
	 */
	private int inductiveSensitivity;
	/**
	 * 当前SIM卡ICCID编号
	 */
	private String iccid;
	/**
	 * 信号接收端收到的数据功率(RSRP: 参考信号接收功率)
	 * 数据区间在[0, 97]之间
	 */
	private int rsrp;
	/**
	 * 当前所连Cell Site的信噪比(SINR)
	 * 数据区间在[0, 250]之间。
	 * 250代表3GPP协议规定的20，此处换算为0.1;
	 * 50代表3GPP协议规定的5，此处换算为0.1
	 */
	private int sinr;
	/**
	 * 搜索到的当前CELL所插SIM卡的服务商类型
	 * 0：联通，1：移动
	 */
	private int simCardServicesProvider;
	/**
	 * 射频模块硬件版本
	 */
	private String rfMoudleHarewareVer;
	/**
	 * 射频模块软件版本
	 */
	private String rfMoudleSoftwareVer;

	/**
	 * All accessors below copy values straight in and out with no checks. Under JavaBeans naming,
	 * each pair defines a property named after its field, so renaming one method changes that
	 * property's name.
	 */
	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

	public String getDesLockId() {
		return desLockId;
	}

	public void setDesLockId(String desLockId) {
		this.desLockId = desLockId;
	}

	public long getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(long gatewayId) {
		this.gatewayId = gatewayId;
	}

	public String getLockName() {
		return lockName;
	}

	public void setLockName(String lockName) {
		this.lockName = lockName;
	}

	public String getLockIp() {
		return lockIp;
	}

	public void setLockIp(String lockIp) {
		this.lockIp = lockIp;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getElectricTime() {
		return electricTime;
	}

	public void setElectricTime(String electricTime) {
		this.electricTime = electricTime;
	}

	public String getOrcodeUrl() {
		return orcodeUrl;
	}

	public void setOrcodeUrl(String orcodeUrl) {
		this.orcodeUrl = orcodeUrl;
	}

	public int getWarnBell() {
		return warnBell;
	}

	public void setWarnBell(int warnBell) {
		this.warnBell = warnBell;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectPhoto() {
		return projectPhoto;
	}

	public void setProjectPhoto(String projectPhoto) {
		this.projectPhoto = projectPhoto;
	}

	public String getProjectStaticPhoto() {
		return projectStaticPhoto;
	}

	public void setProjectStaticPhoto(String projectStaticPhoto) {
		this.projectStaticPhoto = projectStaticPhoto;
	}

	public String getProjectLogo() {
		return projectLogo;
	}

	public void setProjectLogo(String projectLogo) {
		this.projectLogo = projectLogo;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectPhone() {
		return projectPhone;
	}

	public void setProjectPhone(String projectPhone) {
		this.projectPhone = projectPhone;
	}

	public String getProjectContentUrl() {
		return projectContentUrl;
	}

	public void setProjectContentUrl(String projectContentUrl) {
		this.projectContentUrl = projectContentUrl;
	}

	public int getLockState() {
		return lockState;
	}

	public void setLockState(int lockState) {
		this.lockState = lockState;
	}

	public int getUseType() {
		return useType;
	}

	public void setUseType(int useType) {
		this.useType = useType;
	}

	public String getApartmentAddress() {
		return apartmentAddress;
	}

	public void setApartmentAddress(String apartmentAddress) {
		this.apartmentAddress = apartmentAddress;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public int getRfConnect() {
		return rfConnect;
	}

	public void setRfConnect(int rfConnect) {
		this.rfConnect = rfConnect;
	}

	public int getWeakNetwork() {
		return weakNetwork;
	}

	public void setWeakNetwork(int weakNetwork) {
		this.weakNetwork = weakNetwork;
	}

	public int getInductiveSensitivity() {
		return inductiveSensitivity;
	}

	public void setInductiveSensitivity(int inductiveSensitivity) {
		this.inductiveSensitivity = inductiveSensitivity;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public int getRsrp() {
		return rsrp;
	}

	/**
	 * Stores the value without clamping, so a reading outside the field's stated range is kept and
	 * returned as given.
	 */
	public void setRsrp(int rsrp) {
		this.rsrp = rsrp;
	}

	public int getSinr() {
		return sinr;
	}

	/**
	 * Likewise there is no clamp to the stated range, and no conversion of the stored integer is
	 * applied on the way in or out.
	 */
	public void setSinr(int sinr) {
		this.sinr = sinr;
	}

	public int getSimCardServicesProvider() {
		return simCardServicesProvider;
	}

	public void setSimCardServicesProvider(int simCardServicesProvider) {
		this.simCardServicesProvider = simCardServicesProvider;
	}

	/**
	 * The accessor pair keeps the field's spelling exactly. Renaming only the field, or only one
	 * accessor, leaves the getter and setter naming different properties.
	 */
	public String getRfMoudleHarewareVer() {
		return rfMoudleHarewareVer;
	}

	public void setRfMoudleHarewareVer(String rfMoudleHarewareVer) {
		this.rfMoudleHarewareVer = rfMoudleHarewareVer;
	}

	public String getRfMoudleSoftwareVer() {
		return rfMoudleSoftwareVer;
	}

	public void setRfMoudleSoftwareVer(String rfMoudleSoftwareVer) {
		this.rfMoudleSoftwareVer = rfMoudleSoftwareVer;
	}

	@Override
	public String toString() {
		// Fields appear in declaration order, and string fields are wrapped in single quotes, so a
		// null string prints as 'null'. super.toString() is not called, so inherited state is
		// absent, and a new field shows up only if it is added here by hand.
		return "DoorLockInfo{" +
				"lockId=" + lockId +
				", desLockId='" + desLockId + '\'' +
				", gatewayId=" + gatewayId +
				", lockName='" + lockName + '\'' +
				", lockIp='" + lockIp + '\'' +
				", updateTime='" + updateTime + '\'' +
				", createTime='" + createTime + '\'' +
				", electricTime='" + electricTime + '\'' +
				", orcodeUrl='" + orcodeUrl + '\'' +
				", warnBell=" + warnBell +
				", projectName='" + projectName + '\'' +
				", projectPhoto='" + projectPhoto + '\'' +
				", projectLogo='" + projectLogo + '\'' +
				", projectStaticPhoto='" + projectStaticPhoto + '\'' +
				", comName='" + comName + '\'' +
				", projectId='" + projectId + '\'' +
				", projectPhone='" + projectPhone + '\'' +
				", projectContentUrl='" + projectContentUrl + '\'' +
				", lockState=" + lockState +
				", useType=" + useType +
				", apartmentAddress='" + apartmentAddress + '\'' +
				", imei='" + imei + '\'' +
				", imsi='" + imsi + '\'' +
				", rfConnect=" + rfConnect +
				", weakNetwork=" + weakNetwork +
				", inductiveSensitivity=" + inductiveSensitivity +
				", iccid='" + iccid + '\'' +
				", rsrp=" + rsrp +
				", sinr=" + sinr +
				", simCardServicesProvider=" + simCardServicesProvider +
				", rfMoudleHarewareVer='" + rfMoudleHarewareVer + '\'' +
				", rfMoudleSoftwareVer='" + rfMoudleSoftwareVer + '\'' +
				'}';
	}
}
