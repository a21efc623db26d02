/*
 * Gives each screen template subtype a position number and converts in both directions, with one
 * table and pair of methods suffixed Nor and another suffixed Wide. The type-to-position methods
 * return the position from the first row whose template id matches, or -1. The position-to-type
 * methods return the matching subtype, or TM_SUBTYPE_0_NONE. As written, the two tables hold the
 * same pairs, so the Nor and Wide methods give the same answers.
 */
package org.zalrefen.utils;

import org.zalrefen.utils.AvcScrnTemplate.TM_Subtype;

public class AvcScrnPos {
	/**
	 * Rows are {template id, position}. Positions run from 0 through 17 and each is used once, so
	 * lookups in both directions are one-to-one; TM_SUBTYPE_2_1X2_FULL has no row and therefore no
	 * position.
	 */
	public static final int Type_pos_nor[][] ={
		{TM_Subtype.TM_SUBTYPE_1_1X1.getTemplateId(), 			//1 1X1
			0
		},
		{TM_Subtype.TM_SUBTYPE_2_PIC_IN_PIC.getTemplateId(),	//2 PIP
				1
		},						
		{TM_Subtype.TM_SUBTYPE_2_1X2_SPACE.getTemplateId(),		//2 1X2 
			2
		},
		
		{TM_Subtype.TM_SUBTYPE_4_2X2.getTemplateId(),			//4 2X2
			3
		},	
		{TM_Subtype.TM_SUBTYPE_4_L1_R3.getTemplateId(),			//4 L1XR3 
				4
		},
		{TM_Subtype.TM_SUBTYPE_4_B1_T3.getTemplateId(),			//4 B1_T3 
				5
		},										
			
		{TM_Subtype.TM_SUBTYPE_5_L1_R4.getTemplateId(),			//5 L1_R4 
				6
		},										
		{TM_Subtype.TM_SUBTYPE_5_B1_T4.getTemplateId(),			//5 B1_T4 
				7
		},										
		
		{TM_Subtype.TM_SUBTYPE_6_LT1_RD5.getTemplateId(),		//6 LT1_RD5 
				8
		},										
		{TM_Subtype.TM_SUBTYPE_6_T2_B4.getTemplateId(),			//6 T2_B4
		 	9
		},					

		{TM_Subtype.TM_SUBTYPE_8_LT1_RD7.getTemplateId(),		//8 LT1_RD7 
				10
		},										

		{TM_Subtype.TM_SUBTYPE_9_3X3.getTemplateId(),			//9 3X3
		 	11
		},		
		
		{TM_Subtype.TM_SUBTYPE_12_3X4.getTemplateId(),			//12 3X4
		 	12
		},	
		{TM_Subtype.TM_SUBTYPE_10_T2_B2X4.getTemplateId(),		//10 T2_B2X4
		 	13
		},
		{TM_Subtype.TM_SUBTYPE_13_IN1_RD12.getTemplateId(),		//13 IN1_RD12
		 	14
		},
			
		{TM_Subtype.TM_SUBTYPE_16_4X4.getTemplateId(),			//16 4X4
		 	15
		},										
		{TM_Subtype.TM_SUBTYPE_25_5X5.getTemplateId(),			//25 5X5 
		 	16
		},										
		{TM_Subtype.TM_SUBTYPE_36_6X6.getTemplateId(),			//36 6X6
		 	17
		},
	};
	
	/**
	 * Changing a row here affects only the Wide methods; the Nor methods read Type_pos_nor alone.
	 */
	public static final int Type_pos_wide[][] ={
		{TM_Subtype.TM_SUBTYPE_1_1X1.getTemplateId(), 			//1 1X1
			0
		},
		{TM_Subtype.TM_SUBTYPE_2_PIC_IN_PIC.getTemplateId(),	//2 PIP
				1
		},						
		{TM_Subtype.TM_SUBTYPE_2_1X2_SPACE.getTemplateId(),		//2 1X2 
			2
		},
		
		{TM_Subtype.TM_SUBTYPE_4_2X2.getTemplateId(),			//4 2X2
			3
		},	
		{TM_Subtype.TM_SUBTYPE_4_L1_R3.getTemplateId(),			//4 L1XR3 
				4
		},
		{TM_Subtype.TM_SUBTYPE_4_B1_T3.getTemplateId(),			//4 B1_T3 
				5
		},										
			
		{TM_Subtype.TM_SUBTYPE_5_L1_R4.getTemplateId(),			//5 L1_R4 
				6
		},										
		{TM_Subtype.TM_SUBTYPE_5_B1_T4.getTemplateId(),			//5 B1_T4 
				7
		},						
		
		{TM_Subtype.TM_SUBTYPE_6_LT1_RD5.getTemplateId(),		//6 LT1_RD5 
				8
		},										
		{TM_Subtype.TM_SUBTYPE_6_T2_B4.getTemplateId(),			//6 T2_B4
		 	9
		},

		{TM_Subtype.TM_SUBTYPE_8_LT1_RD7.getTemplateId(),		//8 LT1_RD7 
				10
		},										

		{TM_Subtype.TM_SUBTYPE_9_3X3.getTemplateId(),			//9 3X3
		 	11
		},		
		
		{TM_Subtype.TM_SUBTYPE_12_3X4.getTemplateId(),			//12 3X4
		 	12
		},	
		{TM_Subtype.TM_SUBTYPE_10_T2_B2X4.getTemplateId(),		//10 T2_B2X4
		 	13
		},
		{TM_Subtype.TM_SUBTYPE_13_IN1_RD12.getTemplateId(),		//13 IN1_RD12
		 	14
		},
			
		{TM_Subtype.TM_SUBTYPE_16_4X4.getTemplateId(),			//16 4X4
		 	15
		},										
		{TM_Subtype.TM_SUBTYPE_25_5X5.getTemplateId(),			//25 5X5 
		 	16
		},										
		{TM_Subtype.TM_SUBTYPE_36_6X6.getTemplateId(),			//36 6X6
		 	17
		},
	};
	
	/**
	 * E.g. TM_SUBTYPE_9_3X3 has id 8, which is found in the row holding 11, so 11 is returned;
	 * TM_SUBTYPE_2_1X2_FULL returns -1, and a null type throws NullPointerException.
	 */
	public static int convertType2Pos_Nor(TM_Subtype type){
		int i,pos = -1;
		int length = Type_pos_nor.length;
		for(i = 0;i < length;i++){
			if(type.getTemplateId() == Type_pos_nor[i][0]){
				pos = Type_pos_nor[i][1];
				break;
			}
		}
		return pos;
	}
	
	/**
	 * E.g. position 13 matches the row with id 9, which TM_Subtype.convert turns into
	 * TM_SUBTYPE_10_T2_B2X4; -1, or any value above 17, gives TM_SUBTYPE_0_NONE.
	 */
	public static TM_Subtype convertPos2Type_Nor(int pos){
		int i ;
		int length = Type_pos_nor.length;
		for(i = 0;i < length;i++){
			if(pos == Type_pos_nor[i][1]){
				return TM_Subtype.convert(Type_pos_nor[i][0]);
			}
		}
		return TM_Subtype.TM_SUBTYPE_0_NONE;
	}
	
	/**
	 * Same search as convertType2Pos_Nor but over Type_pos_wide, returning -1 when no row matches.
	 */
	public static int convertType2Pos_Wide(TM_Subtype type){
		int i,pos = -1;
		int length = Type_pos_wide.length;
		for(i = 0;i < length;i++){
			if(type.getTemplateId() == Type_pos_wide[i][0]){
				pos = Type_pos_wide[i][1];
				break;
			}
		}
		return pos;
	}
	
	/**
	 * Same search as convertPos2Type_Nor but over Type_pos_wide, returning TM_SUBTYPE_0_NONE for
	 * positions outside 0 to 17.
	 */
	public static TM_Subtype convertPos2Type_Wide(int pos){
		int i ;
		int length = Type_pos_wide.length;
		for(i = 0;i < length;i++){
			if(pos == Type_pos_wide[i][1]){
				return TM_Subtype.convert(Type_pos_wide[i][0]);
			}
		}
		return TM_Subtype.TM_SUBTYPE_0_NONE;
	}
}
