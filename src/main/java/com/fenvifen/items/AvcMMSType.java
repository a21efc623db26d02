/*
 * Groups enumerations of integer codes, each constant storing a fixed int that its getValue
 * returns. Only MMS_Member_type and MMS_ROOM_TYPE map an int back to a constant, and both return a
 * default constant instead of failing when the code is unknown.
 */
package com.fenvifen.items;

public final class AvcMMSType {
	/**
	 * Codes are sparse and grouped in ranges rather than consecutive. HPCHANNEL_INDEX_MIN at 0 and
	 * HPCHANNEL_INDEX_MAX at 1100 are the lowest and highest values listed. There is no lookup
	 * from an int back to a constant, so callers compare against getValue.
	 */
	public enum CARD_INDEX
	{
		HPCHANNEL_INDEX_MIN(0), 

		HPVIRTUALCHANNEL_INDEX(30),

		HPENCODE3G_INDEX(48), 	
		HPENCODECLIENT_INDEX(49), 

		HPIPCAM_INDEX(50), 
		
		HPCOMPOUNDCHANNEL_INDEX(99),
		
		HPMEDIACHANNEL_INDEX(100),
		HPXSSECHANNEL_INDEX(101),
		HPCHATCHANNEL_INDEX(102),
		HPWBCHANNEL_INDEX(103),
		HPDOCSHARECHANNEL_INDEX(104),			        
	    HPFILESENDCHANNEL_INDEX(105),	
		HPROUNDCHANNEL_INDEX(200),		

		HPROUNDCHANNEL_LOCAL_INDEX(600),
		HPPREVIEW_LOCAL_INDEX(700),

		HPH323CALL_INDEX(800),			
		HPH323CALL_SECOND_INDEX(900),	

		HPIMCAMER_INDEX(1000),	
		HPAVSET_INDEX(1001),
		
		HPCHANNEL_INDEX_MAX(1100);

		/**
		 * Set once per constant by the constructor and never changed.
		 */
		private final int value;

		private CARD_INDEX(int intValue) {
			value = intValue;
		}

        public int getValue() {
            return value;
        }
	}	
	
	public enum MMS_CHLTYPE
	{
		MMS_CHLTYPE_VID(1),
		MMS_CHLTYPE_AUD(2),
		MMS_CHLTYPE_DOC(3),
		MMS_CHLTYPE_CHT(4),
		MMS_CHLTYPE_WHB(5),
		MMS_CHLTYPE_DTS(6);
		
		private final int value;
		private MMS_CHLTYPE(int intValue) {
			value = intValue;
		}
        public int getValue() {
            return value;
        }
	}

	public enum MMS_ANNEX
	{
		MET_TOPIC(1),
		MET_BULL(2);

		private final int value;
		private MMS_ANNEX(int intValue) {
			value = intValue;
		}
        public int getValue() {
            return value;
        }
	}
	
	public enum MMS_LIST
	{
		MET_LIST_ROLOCUTOR(1),//发言人名单
		MET_LIST_QUESTIONER(2);//提问人名单
		

		private final int value;
		private MMS_LIST(int intValue) {
			value = intValue;
		}
        public int getValue() {
            return value;
        }
	}
	
	public enum MMS_RIGHT
	{
		MET_RIGHT_SPEACK(1),//发言权
		MET_RIGHT_RECORD(2),//录播权
		MET_RIGHT_TALK(3),//会议交谈权
		MET_RIGHT_CONTROL(4),//会议控制权
		MET_RIGHT_WHITE(5),//白板控制权
		MET_RIGHT_FLOAT(6),//悬浮文档控制权
		MET_RIGHT_MET(7),//远票控制权
		MET_RIGHT_DESK(8),//主持人桌面控制权
		MET_RIGHT_PAPER(9),//主持人发文件控制权
		MET_RIGHT_DOC(10),//主持人文档控制权
		MET_RIGHT_MAXWIN(11);//选看通道最大化

		

		private final int value;
		private MMS_RIGHT(int intValue) {
			value = intValue;
		}
        public int getValue() {
            return value;
        }
	}
	
	public enum MMS_MEMBER_STATUS
	{
		/**
		 * This enum's codes start at 0, unlike the 1-based codes of the rights and member-type
		 * enums.
		 */
		MMS_OFFLINE(0),//成员离线
		MMS_ONLINE(1);//成员在线

		private final int value;
		private MMS_MEMBER_STATUS(int intValue) {
			value = intValue;
		}
        public int getValue() {
            return value;
        }
	}

	/**
	 * Codes run from 1 to 17 in declaration order with no gaps.
	 */
	public enum MMS_Member_type {
		MMT_OWNER(1),					//房间拥有者
		MMT_PRESIDER(2),				//正式主持人
		MMT_PRESIDERINVITEE(3),			//被主持人邀请的主持人
		MMT_PRESIDERTEMP(4),			//临时主持人
		MMT_ATTENDEE(5),				//与会者
		MMT_INVITEE(6),					//被邀请者
		MMT_CHANNEL(7),					//设备
		MMT_TVWALL(8),                  //取消
		MMT_TVCTRL(9),                  //取消
		MMT_AUDITOR(10),                //取消
		MMT_RECORD(11),                 //取消
		MMT_MP(12),						//多媒体外接设备
		MMT_TVPRESIDERTEMP(13),			//非录播设备的成员
		MMT_CONSOLE(14),                //Console主持设备
		MMT_ANONYMOUS(15),              //匿名，上级的支持，不过要求上级主持人连接
		MMT_ENCODECLIENT(16), 			//编码上传客户端，成员的属性没有意义
		MMT_3GGW(17);


		private final int value;
		private MMS_Member_type(int mmsmembertype){
			value = mmsmembertype;
		}

		public int getValue() {
			return value;
		}
		
		// 未匹配时返回第一个类型
		public static MMS_Member_type convert(int mmsmembertype)
		{
            // Starting at 0 means an unmatched code returns the first constant. For example,
            // convert(0) and convert(99) both give MMT_OWNER, while convert(7) stops at index 6
            // and gives MMT_CHANNEL. A genuine code of 1 therefore cannot be told apart from a
            // miss.
            int pos = 0;
            // Matches by stored value, not by ordinal position. The first match wins, and every
            // code here is unique.
            MMS_Member_type[] type = MMS_Member_type.class.getEnumConstants();
            for (int i = 0; i < type.length; i++)
            {
                if(type[i].getValue() == mmsmembertype)
                {
                    pos = i;
                    break;
                }
            }            
            return type[pos];
		}    	
	}
	
	/**
	 * Code 4 has no constant, so typeOf(4) yields MRT_TEMPORARY.
	 */
	public enum MMS_ROOM_TYPE
	{
		MRT_ADVANCE(1),	//点名会、代表会
		MRT_TEMPORARY(2),	//即席会、评教会
		MRT_MONITOR(3),  //选看、定阅预览会议
		MRT_FREE(5);   //工作平台会议

		private final int value;

		private MMS_ROOM_TYPE(int intValue)
		{
			value = intValue;
		}
		public int getValue()
		{
			return value;
		}
		
		// 未匹配时默认为MRT_TEMPORARY
		static public MMS_ROOM_TYPE typeOf(int typeValue){
			MMS_ROOM_TYPE type = MRT_TEMPORARY;
			// Linear scan over values(), with break keeping the first match.
			for (MMS_ROOM_TYPE roomType : MMS_ROOM_TYPE.values()) {
                if (typeValue == roomType.value) {
                    type = roomType;
                    break;
                }
            }
            return type;
		}
	}
}
