/*
 * Gives Java code a single entry point into native code: callers invoke the static methods
 * directly, and the JVM hands each call to a native function that receives the class rather than
 * an instance. The static block runs once, on first initialization, and loads ten libraries in a
 * fixed order. Nothing on the Java side checks arguments, nulls or the order of calls, so any
 * sequence the native code needs can only be enforced there. Besides primitives, String, Object
 * and arrays, the only types in signatures are TeamMemberInfo and McuTest.
 */
package org.fenvifen.jni;

import com.fenvifen.items.TeamMemberInfo;

/**
 * Static bridge to the native FENVIFEN SDK. Every member is a native static call with no Java state,
 * so the libraries below must be loaded before any method here is called, or the call throws
 * UnsatisfiedLinkError.
 */
public class AvcComm {

	static{
		// Libraries load one at a time in the listed order, and a failure at any name skips every
		// name after it, so the earlier ones stay loaded.
		try{
			// loadLibrary takes a bare name and the platform adds prefix and suffix, so on Linux
			// or Android "Avmedia" is searched for as libAvmedia.so on the library path.
			System.loadLibrary("Avmedia");
			System.loadLibrary("hpdts");
			System.loadLibrary("netec");
			System.loadLibrary("hpatc");
			System.loadLibrary("videcmp4");
			
			// The three PlayCtrl names are three separate library files, and each one must be
			// found for the block to finish.
			System.loadLibrary("PlayCtrl");
			System.loadLibrary("PlayCtrl_v5");
			System.loadLibrary("PlayCtrl_v7");
			
			// voice_engine and avconsdk come last, so an error from either is raised only after
			// all eight libraries above have loaded.
			System.loadLibrary("voice_engine");
			System.loadLibrary("avconsdk");
		}catch(Exception | UnsatisfiedLinkError err){
			// A warning is printed and the error is thrown on, so class setup fails with the
			// original load error as its cause.
			System.err.println("WARNING: Could not load library! " + err);
			// Throwing here leaves the class in an erroneous state: any later use of AvcComm fails
			// with NoClassDefFoundError, and the loads are not tried again.
			throw err;
		}		
	}

	/**
	 * 连接服务器
	 * @param server 服务器地址
	 * @param port 服务器端口
	 */
	public native static void Connect(String server,int port);
	
	/**
	 * 关闭连接
	 */	
	public native static void Disconnect();	
	
	/**
	 * 注册SDK事件
	 * @param dts
	 * @param waiter
	 * @param appPath 程序路径
	 * @param fenvifenNo AVCON编号
	 * @param isLocal 是否本地模式
	 */
	public native static void Start(Object dts,Object waiter,String appPath,int fenvifenNo,boolean isLocal);
	
	/**
	 * 注销SDK事件
	 */	
	public native static void Stop();	
	
	/**
	 * 自定义消息
	 * @param userId 终端号码
	 * @param info 自定义消息内容
	 */		
	public native static void USendMediaInfoToOther(String userId,String info);	
	
	/**
	 * 自定义消息
	 * @param userId 终端号码
	 * @param info 自定义消息内容
	 */	
	public native static void sendMediaInfoToOther(String userId,String info);	
	
	/**
	 * 终端登录
	 * @param id 用户账号
	 * @param pass 用户密码
	 * @param devId 设备号码
	 */
	public native static void LoginByChineseName(String id,String pass,String devId,String pass2,String pass3);
	
	/**
	 * 终端登录
	 * @param id 用户账号
	 * @param pass 用户密码
	 * @param devId 设备号码
	 */
	public native static void Login(String id,String pass,String devId,String pass2,String pass3);
		
	/**
	 * Unless the native side registers its functions itself, the JVM links this call on first use
	 * to the exported symbol Java_org_fenvifen_jni_AvcComm_Logout, so renaming the method, class
	 * or package makes the call throw UnsatisfiedLinkError.
	 */
	public native static void Logout(String sid);

	/**
	 * Returns void, like most methods here, so whatever it fetches cannot reach Java through the
	 * return value; only the few declared with int, boolean or String results hand data back
	 * directly.
	 */
	public native static void GetImage(String gid);	
	
	public native static void GetMyInfo();
	
	public native static void GetMyPriv();	
	
	public native static void GetPersonalRoomMember(String str,String str2);
	
	public native static void GetPersonalRoom();
	
	public native static void ActiveTemporaryRoom();
	
	public native static void GetGlobalParam();
	
	public native static void GetTeam();
	
	public native static void StartPersonalRoom(String str);
	
	public native static void AddPersonalRoom(String str);
	
	public native static void GetContacts();
	
	public native static void AdmitContact(String str,String str2);
	
	public native static void GetGroups();	
	
	public native static void RemoveGroup(String str);	
	
	public native static void ChangeGroupName(String str,String str2);	
	
	/**
	 * The int arrives in native code as a 32-bit jint with no range check here, so a negative
	 * index is passed on as is.
	 */
	public native static void ChangeGroupIndex(String str,int i);	
	
	public native static void AddGroup(String str,int i);

	public native static void GetContact(String str);	
	
	public native static void GetContactInfo(String str);		
	
	public native static void RemoveContact(String str);		
	
	public native static void ChangeContactGroup(String newGid,String str2);			
	
	public native static void GetNDSFileInfo();	
	
	public native static void SearchDevInfo(String str,String str2);	
	
	public native static void ApplyContact(String str,String str2);	
	
	public native static void GetSystemMessages(String str);	

	public native static void GetOfflineMessages();	
	
	public native static void GetDigInvitaCode(String str);		
	
	/**
	 * A Java boolean arrives as a jboolean, 1 for true and 0 for false.
	 */
	public native static void SetLoudSpeakerStatus(boolean b);
	
	public native static void CloseDevChan(int i);	
	
	/**
	 * Five ints follow the flag, and because they share one type, passing them in the wrong order
	 * still compiles.
	 */
	public native static void OpenDevChan(boolean b,int i,int i2,int i3,int i4,int i5);	
	
	public native static void enableRecvVideo(int i,boolean b);	
	
	/**
	 * No range check happens on the Java side: any int, including a negative one, reaches native
	 * code.
	 */
	public native static void SetSpeakerVolume(int i); 		
	
	public native static void SetMediaVolume(int i); 		
	
	public native static void SendRoomMsg(String str,String str2,boolean b);	

	/**
	 * hangup and HangupCall take the same two Strings yet are distinct natives; JNI names are
	 * case-sensitive and spelled per method, so each needs its own native function.
	 */
	public native static void hangup(String str,String str2);	
	
	public native static void HangupCall(String str,String str2);		
	
	public native static void UHangupCall(String str,String str2,String str3,String str4); 	
	
	public native static void onstarttalk();		
	
	public native static void subUserStatus(String str);	

	public native static void CancelDownloadFile(String str,String gid,int i,String appPath,String str5,String gizFilePath); 		
		
	public native static void CancelUploadFile(String str, String gid, String gizFilePath, int i); 	
	
	/**
	 * The underscore in the name is escaped as _1 in the JNI symbol, giving
	 * Java_org_fenvifen_jni_AvcComm_U72_1SendRoomMsg; it is a separate native from SendRoomMsg
	 * even though both take the same arguments.
	 */
	public native static void U72_SendRoomMsg(String str,String str2,boolean b); 

	public native static void takeVideo(String str, int i, int i2,boolean b); 
	
	public native static void setAgcConfig(int i); 	
	
	/**
	 * One of the few calls that return a value; the int comes straight from native code, and its
	 * meaning is set there, not here.
	 */
	public native static int takePicture(String str, int i); 	
		
	public native static void talkByCmd(String str1,String str2,String str3,String strExtra,boolean b); 	
		
	public native static void pickup(String strFrom, String strTo); 	
		
	public native static void NU7HangUpCall(String strTo, int mediaType, int callType); 
	
	public native static void NU7CallRequest(String strTo, int mediaType, int callType,String gizFilePath); 
	
	public native static void NU7TellFullScreen(String strTo, int mediaType);
    
	public native static void NU7ResponseCall(String strFrom, String gizFilePath, String strTo, boolean b, int meetingType, int mediaType);
	
	public native static void NU7CheckP2PConnect(String strTo);
	
	public native static void NU7AnswerP2PConnect(String strTo);
	
	/**
	 * This name also contains an underscore, so its JNI symbol ends in U72_1SetFullScreen.
	 */
	public native static void U72_SetFullScreen(String str,int i,int i2,boolean b); 	
	
	public native static void SetU7NCardName(String str,int i,String str2); 	
		
	public native static void UResponseCall(String str,String str2, boolean b, String str3); 		
		
	public native static void UStartCall(String str,String str2); 

	/**
	 * Seven positional arguments of mixed int and String; the compiler catches an int in a String
	 * slot but not two Strings or two ints swapped.
	 */
	public native static void UpdateTeam(int i, String str2, String str3, int i2, String str5, String str4, int i3); 	
	
	public native static void UpdateTempGroupName(String str2, String str3); 	
	
	public native static void SetUseMcu(boolean b); 		
	
	public native static void SetTeamAdmin(int i, String str); 	
	
	public native static void SetTeamMember(int i, String str); 	
		
	public native static void SetStatus(String statusInfo);		
	
	/**
	 * Typed Object, so the compiler accepts any object here; which class the native code expects
	 * is checked, if at all, only at run time.
	 */
	public native static void SetNDSEvent(Object Event);			
	
	public native static void SetMonEvent(Object Event);				
	
	public native static void SetMmsEvent(Object Event);						
	
	public native static void SetImsEvent(Object Event);						

	public native static void SetAvcEvent(Object Event);							
	
	/**
	 * Like the five setters above it, nothing in Java ties this argument to a particular type.
	 */
	public native static void SetSysEvent(Object Event);						
	
	public native static void SetTempPresider(String gid,boolean b);			
	
	public native static void SetPersonalRoomMemberType(String roomNo,String sid,int i);				
	
	public native static void SetAudioProtocol(String strProt);
	
	public native static void SetVideoProtocol(String strProt);
	
	public native static void SetRecvVideoMode(int index, int mode);
	
	public native static void SetCurrentScreenID(String windowID,int screenID, int mode);
	
	public native static void SetFullScreen(String windowID,int screenID, int w, int h,boolean b);
	
	public native static void SetCallVolume(int volume);
    
	public native static void SetMicVolume(int volume);
	
	public native static void SetSenderStatus(boolean bSend, boolean bPlay, int videoNo);
	
	public native static void SetActiveGroupID(String gid);	
	
	public native static void SetCard(int index,int videoNo);	
	public native static void SetCardName(int index,String str5);	
	
	/**
	 * The long is passed as a 64-bit jlong, so values beyond int range reach native code intact.
	 */
	public native static void SetCardAudioItem(int nIndex,long lvalue);		
	
	public native static void SetTemplet(int index, int mode, int audioCount,boolean b, int mainIndex);	
	
	public native static void SetMeetingParameter(String str,String str2, int type, String str3,int ival);	
	
	public native static void StartHandle(int videoNo);
	
	public native static void StopHandle(int videoNo);		
	
	public native static void Handle(int videoNo,boolean active);			

	public native static void CloseLocalVideo(int videoNo);
	
	public native static void OpenLocalVideo(int videoNo,int index, boolean autoProt);	
	
	public native static void Invite(String membNo,String roomNo, boolean bAudio, int audioBit, boolean bVideo);	
	
	public native static void EnterRoom(String strRoom,String strUser, String strNick,String str, boolean bAudio, int audioBit);		
	
	public native static void SetMicMute(boolean mute);	
	
	/**
	 * Returns a boolean from native code; callType is a String here, while NU7CallRequest takes
	 * its callType as an int.
	 */
	public native static boolean call(String strTo,String strFrom, String callType);	

	public native static void ResponseCall(String strFrom,String strTo, boolean bOk);
	
	public native static void StartCall(String strFrom,String strTo);		
	
	public native static void ModDiscussName(String str,String str2);		
	
	public native static void ExitDiscuss(String str);		
	
	/**
	 * Java passes the array reference with no null or element check before the call.
	 */
	public native static void CreatDiscuss(String str,String[] str2);	
	
	public native static void GetOrgs();	
	
	public native static void GetOrgDepartItems(String str, String str2);	
	
	public native static void GetRooms();	
	
	public native static void GetRoomMemberList();	
	
	public native static void CloseAudioP2P();

	//OPEN TWO WAY AUDIO
	public native static void OpenAudioP2P(String nRoomNo, String strMedia,String strServer1, String strServer2,String strPort1,String strPort2, String str3, String strIds, String strPass);
	
	public native static void Kickout(String strId);
	
	public native static void GetMobChannels();
	
	public native static void ApplyMobileChannelControl();
	
	public native static void HandleApplyMobileChannelControl(String strId,boolean bAgree);	
	
	public native static void ReleaseMobileChannelControl();
	
	public native static void ytControl(String strId, int action,int param1, int param2, int param3, String strExt);
	
	public native static void GetSvrList();
	
	public native static void GetOnlineUserCount();
	
	/**
	 * A String built in native code; a NULL jstring returned from native code arrives here as
	 * null, so callers cannot assume a value.
	 */
	public native static String GetDomain();	
	
	/**
	 * The same null rule as for GetDomain applies to this result and to GetMCUAddr's.
	 */
	public native static String GetMCUID();

	public native static String GetMCUAddr();	
	
	public native static void SetImage(String nRoomNo,String strId);	
	
	public native static void BCCard(String strId, int i, int j, int tp, int zv, String nType);	
	
	public native static void CCCard(String strId, int i, int j);
	
	public native static void SendDiscussMessage(String i, String string, String strFrom);
	
	/**
	 * Six Strings then three ints; any String fits any of the six String slots, so the argument
	 * order must match the native side exactly.
	 */
	public native static void SearchContact(String strId,String strName, String groupId,String groupName, String param1, String param2, int index, int count, int flag);	
	
	/**
	 * keys and values are two separate int arrays, and size is passed beside them; the Java side
	 * does not check size against either array's length.
	 */
	public native static void SetAVSet(String strIds, String strArr, int size, int[] keys, int[] values, boolean bWriteLocal, int i, int i2);	
	
	public native static void GetAVSet(String strIds, String strArr, int size,boolean bWriteLocal);	
	
	public native static void GetCardList();	
	
	public native static void GetTeamMemberInfo();	
	
	public native static void GetTeamDiscussMemberInfo(String param1);	
	
	public native static void GetDiscussAreaData();	
	
	public native static void GetDiscussMemberInfo();	
	
	public native static void GetPersonalRoomGroup(String param1);	
	
	public native static void GetAppointDomainRooms();	
	
	public native static void DelPersonalRoom(String param1);	
	
	public native static void RenamePersonalRoom(String gid,String groupName);	

	public native static void StopPersonalRoom(String param1);
	
	public native static void SendUserData(String mediaInfo, String strID);
	
	/**
	 * All fourteen arguments are Strings, nJpgQuality and nTimeout included, so a value placed in
	 * the wrong slot compiles and only native code can notice.
	 */
	public native static void SendUserDataEx(String userList, String sendValue, String key, String extValue, String extKey, String imNo, String strDid, String xml, String data, String title, String nJpgQuality, String nTimeout, String level, String nType);
	
	/**
	 * The frame goes over as a Java byte array; the int arguments travel separately, and nothing
	 * here checks them against the array's length.
	 */
	public native static void SendVideoFrame(int i, byte[] byteStr3, int nValue, int playMode,int w);
	
	/**
	 * Takes the same first seven String slots as SendUserDataEx, with strId where that method has
	 * userList.
	 */
	public native static void USendUserDataEx(String strId, String sendValue, String key, String extValue, String extKey, String imNo, String strDid);
	
	public native static void FindTeam(int num,String str2, String str3);
	
	public native static void KickTeam(int i,String str2);	
	
	public native static void SaveHistory(int nType,String strContent, String boxName,String strId);
	
	public native static void SendTeamMsg(int num,String str2, String str3);
	
	public native static void ExitTeam(int num);
	
	public native static void JoinTeam(int num,String str);	
	
	/**
	 * The element type com.fenvifen.items.TeamMemberInfo is part of this method's native signature,
	 * so moving or renaming that class breaks the binding.
	 */
	public native static void CreateTeam(String gid,String str2,int i,String str5, String str3, int i2, TeamMemberInfo[] str4);
	
	public native static void SendOnlineMessage(String gid,String strAdd,String boxName,String str4,String str5);	
	
	public native static void SendOfflineMessage(String strTo,String cin,String ints);	
	
	public native static void SendMediaPlayInfo(String strTo,int mode,boolean b,int loop);	
	
	public native static void GetMonGroupInfo(String str);	
	
	public native static void GetMonDevCount(String str);	
	
	public native static void GetMonChlInfo(String gid);	
	
	public native static void GetMonDevInfo(String gid);

	public native static void SendResultToCaller(String strId, String imNo, String strDid,String str, String xml, int nResult);
	
	public native static void DelPersonalRoomMember(String gid,String str2);	
	
	public native static void DissolveTeam(int i);
	
	public native static void Reject(String strId, String data, String imNo);
	
	public native static void Stop3GC(String strResult);
	
	/**
	 * Another String result from native code, under the same null rule as GetDomain.
	 */
	public native static String GetNodeID();
	
	public native static void ExitRoom(String strRoom,String strId, boolean bKickout);
	
	public native static void CloseMediaSender(int videoNo);
	
	/**
	 * Returns an int from native code; its meaning is decided there, and nothing in this class
	 * checks it.
	 */
	public native static int AddMcuAddr(String strAddr,int nPort);		
	
	public native static void Start3GC();
	
	public native static void CloseScrnSender();
	
	public native static void CloseMediaReciever(int videoNo);
	
	public native static void DeleteTempMember(String str2,String str3);
	
	public native static void StartMcuTest();
	
	public native static int GetMCUType();

	public native static int GetMCUPort();
	
	public native static void StopMcuTest();
	
	public native static void AddPersonalRoomMember(String str, String str2, String userList,int i2);
	
	public native static void GetTeamAuthenedMsg();
	
	public native static void ProcessTeamRequest(int num,String str2, String str3, String str, int flag, int i);
	
	public native static void GetTeamUnAuthenMsg();
	
	public native static void InsertTempGroup(String str);
	
	/**
	 * The long c is a 64-bit jlong; GetPercent, GetBitrate, GetFileTransferredBytes,
	 * StopDownloadFile and StopUploadFile all take a long named c.
	 */
	public native static int GetPercent(long c,boolean isSend);
	
	public native static void DeleteTempGroup(String str2);
	
	public native static void InsertTempMember(String strTo,String sid,String userID);
	
	/**
	 * Nine positional arguments with booleans in the third and eighth slots; swapping any of the
	 * seven Strings compiles without error.
	 */
	public native static void U7NDealRoomRequest(String roomNo,String strUserId, boolean b, String str1, String title, String matter,String str4,boolean bCheck, String Remark);
	
	public native static void CloseMcuTest();
	
	/**
	 * Seven arguments, the third and fourth boolean and the rest Strings, so the compiler cannot
	 * tell the five Strings apart.
	 */
	public native static void AdmitJoinConf(String bCard, String nameOrId, boolean b, boolean bVoiceEnable, String user,String name, String roomNo);
	
	public native static void ApplyJoinConf(String strId, String boxName);

	/**
	 * The members array goes across as one reference with no null or empty check, so an empty
	 * array reaches native code as it is.
	 */
	public native static void AddDiscussMember(String str, String[] members);

	public native static void AddTeamMember(int num, String[] members);

	public native static void DevEndTalk(String str, String str2, String str3);

	public native static void DevLogin(String str, String str2, String str3, String str4);

	public native static void DevLogout();

	public native static void DevOffline(String str);

	public native static void DevOnline(String str, String str2, String str3, String str4, String str5);

	/**
	 * Eleven positional arguments, nine Strings and two ints; only the split between String and
	 * int is checked by the compiler.
	 */
	public native static void DownloadFile(String str, String str2, String str3, String str4, String str5, String str6, int i, int i2, String str7, String str8, String str9);

	public native static void DragWindow(int i, int i2, int i3, int i4);

	public native static void FeedBackReciever(int i, int i2);

	public native static void FeedBackSender(boolean b, int i, int i2, int i3, int i4);

	public native static int GetBitrate(long c, boolean isSend);

	/**
	 * Returns a 32-bit int, so a count above 2,147,483,647 cannot be expressed by this return
	 * type.
	 */
	public native static int GetFileTransferredBytes(long c, boolean isSend);

	public native static int GetVideoHeight(int videoNo);

	public native static int GetVideoWidth(int videoNo);

	/**
	 * McuTest is named without an import, so it resolves to org.fenvifen.jni.McuTest; that full name
	 * is part of the native signature.
	 */
	public native static void OpenMcuTest(McuTest test);

	/**
	 * Ten String arguments come before an int and a boolean; the compiler cannot tell the Strings
	 * apart, so their order alone carries their meaning.
	 */
	public native static void OpenMediaReciever(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i, boolean b);

	/**
	 * Same parameter shape as OpenDevChan, a boolean then five ints, but a separate native
	 * function.
	 */
	public native static void OpenMediaSender(boolean b, int i, int i2, int i3, int i4, int i5);

	public native static void OpenScrnSender(boolean b, int i);

	public native static void StopDownloadFile(long c);

	public native static void StopUploadFile(long c);

	public native static void U7NCancelRequestJoinMeeting(String roomNo, String strUserId, String str);

	public native static void U7NRequestJoinMeeting(String roomNo, String strUserId);

	public native static void UploadFile(String str, String str2, String str3, String str4, int i, int i2);

	/**
	 * The JNI symbol keeps the lower-case first letter, as in
	 * Java_org_fenvifen_jni_AvcComm_enableTalkSender, and matching is case-sensitive.
	 */
	public native static void enableTalkSender(boolean b);

	public native static void talkListen(int i, boolean b);

}
