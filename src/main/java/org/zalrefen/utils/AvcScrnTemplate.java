/*
 * Defines the aspect types and the screen template subtypes, each with an explicit numeric id,
 * plus TM_Number, which records how many windows each subtype shows. getWinNumFormMode converts a
 * layout mode to its subtype through AvcScrnMode's table. It then reads the count with
 * getWinNumFromType, which returns 0 for subtypes that have no row.
 */
package org.zalrefen.utils;

public class AvcScrnTemplate {
	public enum TM_Type {
		TM_TYPE_NONE(-1), 
		TM_TYPE_4X3(0), 
		TM_TYPE_16X9(1);

		private final int mTemplateType;

		private TM_Type(int templateType) {
			mTemplateType = templateType;
		}

		public int getTemplateType() {
			return mTemplateType;
		}
	}

	/**
	 * Ids are set explicitly: each one is one less than the constant's ordinal, except
	 * TVWALL_TYPE_TEST, whose id is 100. Lookups therefore compare getTemplateId values rather
	 * than ordinals.
	 */
	public enum TM_Subtype {
		TM_SUBTYPE_0_NONE(-1), 			// 未知模板
		TM_SUBTYPE_1_1X1(0),			// 1画面1X1平均
		TM_SUBTYPE_2_1X2_SPACE(1),		// 2画面1X2间隔
		TM_SUBTYPE_2_1X2_FULL(2), 	// 2画面1X2铺满
		TM_SUBTYPE_3_L1_R2(3), 
		TM_SUBTYPE_4_2X2(4), 
		TM_SUBTYPE_4_L1_R3(5),
		TM_SUBTYPE_6_LT1_RD5(6), 
		TM_SUBTYPE_8_LT1_RD7(7), 
		TM_SUBTYPE_9_3X3(8),
		TM_SUBTYPE_10_T2_B2X4(9), 
		TM_SUBTYPE_13_IN1_RD12(10), 
		TM_SUBTYPE_16_4X4(11),
		TM_SUBTYPE_2_PIC_IN_PIC(12), 
		TM_SUBTYPE_4_B1_T3(13), 
		TM_SUBTYPE_5_L1_R4(14),
		TM_SUBTYPE_5_B1_T4(15), 
		TM_SUBTYPE_6_T2_B4(16), 
		TM_SUBTYPE_7_L2X2_R3(17), 
		TM_SUBTYPE_10_LT1_RD9(18), 
		TM_SUBTYPE_12_3X4(19), 
		TM_SUBTYPE_24_LT1_RD5_X4(20), 
		TM_SUBTYPE_25_5X5(21), 
		TM_SUBTYPE_36_6X6(22),
		TVWALL_TYPE_TEST(100); 				// 电视墙测试模板

		private final int mTemplateId;

		private TM_Subtype(int templateId) {
			mTemplateId = templateId;
		}

		public int getTemplateId() {
			return mTemplateId;
		}

		/**
		 * Returns the first constant with that id. An unknown id leaves pos at 0 and returns
		 * TM_SUBTYPE_0_NONE; e.g. convert(12) gives TM_SUBTYPE_2_PIC_IN_PIC and convert(50) gives
		 * TM_SUBTYPE_0_NONE.
		 */
		public static TM_Subtype convert(int value) {
			TM_Subtype[] type = TM_Subtype.class.getEnumConstants();
			int pos = 0;
			for(int i = 0;i < type.length;i++){
				if(type[i].getTemplateId() == value){
					pos = i;
					break;
				}
			}
			return type[pos];
		}

	}
	
	/**
	 * Rows are {template id, window count} and cover the same 19 subtypes as AvcScrnMode's table.
	 * TM_SUBTYPE_3_L1_R2, TM_SUBTYPE_7_L2X2_R3, TM_SUBTYPE_10_LT1_RD9, TM_SUBTYPE_24_LT1_RD5_X4,
	 * TM_SUBTYPE_0_NONE and TVWALL_TYPE_TEST have no row.
	 */
	public static final int TM_Number[][] = {
		{TM_Subtype.TM_SUBTYPE_1_1X1.getTemplateId(), 			//1 1X1
			1
		},
		{TM_Subtype.TM_SUBTYPE_2_PIC_IN_PIC.getTemplateId(),	//2 PIP
			2
		},	
		{TM_Subtype.TM_SUBTYPE_2_1X2_SPACE.getTemplateId(),		//2 1X2 
			2
		},
		{TM_Subtype.TM_SUBTYPE_2_1X2_FULL.getTemplateId(),		//2 1X2 
			2
		},
		
		{TM_Subtype.TM_SUBTYPE_4_2X2.getTemplateId(),			//4 2X2
			4
		},	
		{TM_Subtype.TM_SUBTYPE_4_L1_R3.getTemplateId(),			//4 L1XR3 
				4
		},
		{TM_Subtype.TM_SUBTYPE_4_B1_T3.getTemplateId(),			//4 B1_T3 
				4
		},										
			
		{TM_Subtype.TM_SUBTYPE_12_3X4.getTemplateId(),			//12 3X4
		 	12
		},
		{TM_Subtype.TM_SUBTYPE_10_T2_B2X4.getTemplateId(),			//10 T2_B2X4
		 	10
		},
		{TM_Subtype.TM_SUBTYPE_13_IN1_RD12.getTemplateId(),			//13 IN1_RD12
		 	13
		},
			
		{TM_Subtype.TM_SUBTYPE_5_L1_R4.getTemplateId(),			//5 L1_R4 
				5
		},										
		{TM_Subtype.TM_SUBTYPE_5_B1_T4.getTemplateId(),			//5 B1_T4 
				5
		},										
		
		{TM_Subtype.TM_SUBTYPE_6_LT1_RD5.getTemplateId(),		//6 LT1_RD5 
				6
		},										
		{TM_Subtype.TM_SUBTYPE_6_T2_B4.getTemplateId(),			//6 T2_B4
		 	6
		},										
		
		{TM_Subtype.TM_SUBTYPE_8_LT1_RD7.getTemplateId(),		//8 LT1_RD7 
				8
		},										

		{TM_Subtype.TM_SUBTYPE_9_3X3.getTemplateId(),			//9 3X3
			9
		},										
		
		{TM_Subtype.TM_SUBTYPE_16_4X4.getTemplateId(),			//16 4X4
			16
		},	
		{TM_Subtype.TM_SUBTYPE_25_5X5.getTemplateId(),			//25 5X5
			25
		},	
		{TM_Subtype.TM_SUBTYPE_36_6X6.getTemplateId(),			//36 6X6
			36
		},	
	};
	
	/**
	 * E.g. Mode_6_T2_B4 maps to TM_SUBTYPE_6_T2_B4, whose id is 16, and that row gives 6 windows.
	 */
	public static int getWinNumFormMode(AvcScrnMode mode){
		TM_Subtype type = AvcScrnMode.convertFromMode(mode);
		return getWinNumFromType(type);
	}
	
	/**
	 * Scans for the first matching id. A result of 0 means the subtype has no row, and a null type
	 * throws NullPointerException.
	 */
	public static int getWinNumFromType(TM_Subtype type){
		int i;
		int length = TM_Number.length;
		for(i = 0;i < length;i++){
			if(type.getTemplateId() == TM_Number[i][0]){
				return TM_Number[i][1];
			}
		}
		return 0;
	}
}
