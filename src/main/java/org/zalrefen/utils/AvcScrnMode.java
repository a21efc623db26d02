/*
 * Lists the screen split layouts and translates between them and the template subtypes in
 * AvcScrnTemplate. Type_mode pairs each subtype's template id with the ordinal of one layout.
 * converFromType and convertFromMode scan that table in opposite directions, while convert treats
 * its argument directly as an ordinal. Each lookup falls back to Mode_1_1X1 or its subtype when
 * nothing matches, rather than failing.
 */
package org.zalrefen.utils;

import org.zalrefen.utils.AvcScrnTemplate.TM_Subtype;

public enum AvcScrnMode {
    Mode_1_1X1(),					//包函名1画面与全屏画面
    
    Mode_2_P_P(),					//包函名1画面小画面叠加
    Mode_2_1X2_SPACE(),				//包函名2画面间隔1X2
	Mode_2_1X2_FULL(),				//包函名2画面铺满1X2

    Mode_4_2X2(),					//包函名4画面2X2
    Mode_4_L1_R3(),					//包函名4画面左1右3
    Mode_4_B1_T3(),					//包函名4画面上1下3

    Mode_5_L1_R4(),					//包函名5画面左1右4
    Mode_5_B1_T4(),					//包函名5画面上1下4

    Mode_6_LT1_RD5(),				//包函名6画面左上1右下5
    Mode_6_T2_B4(),					//包函名6画面上2下4

    Mode_8_LT1_RD7(),				//包函名8画面左上1右下7

    Mode_9_3X3(),					//包函名9画面3X3

    Mode_10_T2_B2X4(),				//包函名10画面上2下2X4

    Mode_12_3X4(),					//包函名12画面3X4

    Mode_13_IN1_RD12(),				//包函名13画面显示12画面叠加1画面
	Mode_16_4X4(),						//包函名16画面显示4X4

	Mode_25_5X5(),						//包函名25画面
	Mode_36_6X6();						//包函名36画面
	
	/**
	 * Rows are {template id, layout ordinal}, and each of the 19 layouts appears exactly once.
	 * Ordinals are read from the constants when the class initializes, so reordering the constants
	 * keeps this table consistent but changes what raw numbers passed to convert mean.
	 */
	public static int Type_mode[][] = {
		{TM_Subtype.TM_SUBTYPE_1_1X1.getTemplateId(), 			//(1 1X1)
				Mode_1_1X1.ordinal()
		},
		{TM_Subtype.TM_SUBTYPE_2_PIC_IN_PIC.getTemplateId(),	//(2 PIP)						
				Mode_2_P_P.ordinal()
		},	
		{TM_Subtype.TM_SUBTYPE_2_1X2_SPACE.getTemplateId(),		//(2 1X2 SPACE) 
				Mode_2_1X2_SPACE.ordinal()
		},	
		{TM_Subtype.TM_SUBTYPE_2_1X2_FULL.getTemplateId(),		//(2 1X2 FULL) 								
				Mode_2_1X2_FULL.ordinal()
		},	
			
		{TM_Subtype.TM_SUBTYPE_4_2X2.getTemplateId(),			//(4 2X2)
			Mode_4_2X2.ordinal()
		},									
		{TM_Subtype.TM_SUBTYPE_4_L1_R3.getTemplateId(),			//(4 L1XR3) 
				Mode_4_L1_R3.ordinal()
		},										
		{TM_Subtype.TM_SUBTYPE_4_B1_T3.getTemplateId(),			//(4 B1_T3) 
				Mode_4_B1_T3.ordinal()
		},										
			
		{TM_Subtype.TM_SUBTYPE_12_3X4.getTemplateId(),			//(12 3X4)	
				Mode_12_3X4.ordinal()
		},										
		{TM_Subtype.TM_SUBTYPE_10_T2_B2X4.getTemplateId(),
				Mode_10_T2_B2X4.ordinal()
		},
		{TM_Subtype.TM_SUBTYPE_13_IN1_RD12.getTemplateId(),		//(13 IN1_RD12) 
				Mode_13_IN1_RD12.ordinal()
		},
			
		{TM_Subtype.TM_SUBTYPE_5_L1_R4.getTemplateId(),			//(5 L1_R4)     
				Mode_5_L1_R4.ordinal()
		},										
		{TM_Subtype.TM_SUBTYPE_5_B1_T4.getTemplateId(),			//(5 B1_T4)     
				Mode_5_B1_T4.ordinal()
		},										

		{TM_Subtype.TM_SUBTYPE_6_LT1_RD5.getTemplateId(),		//(6 LT1_RD5) 
				Mode_6_LT1_RD5.ordinal()
		},										
		{TM_Subtype.TM_SUBTYPE_6_T2_B4.getTemplateId(),			//(6 T2_B4)  
				Mode_6_T2_B4.ordinal()
		},										

		{TM_Subtype.TM_SUBTYPE_8_LT1_RD7.getTemplateId(),		//(8 LT1_RD7) 
				Mode_8_LT1_RD7.ordinal()
		},										

		{TM_Subtype.TM_SUBTYPE_9_3X3.getTemplateId(),			//(9 3X3)		
				Mode_9_3X3.ordinal()
		},										
		
		{TM_Subtype.TM_SUBTYPE_16_4X4.getTemplateId(),			//(16 4X4)	
				Mode_16_4X4.ordinal()
		},										
		{TM_Subtype.TM_SUBTYPE_25_5X5.getTemplateId(),			//(25 5X5)  
				Mode_25_5X5.ordinal()
		},										
		{TM_Subtype.TM_SUBTYPE_36_6X6.getTemplateId(),			//(36 6X6)
				Mode_36_6X6.ordinal()
		},
	};

    /**
     * value is an ordinal: convert(4) gives Mode_4_2X2, while -1, or 19 and above, logs a warning
     * and gives Mode_1_1X1.
     */
    public static AvcScrnMode convert(int value) {
        AvcScrnMode[] modes = AvcScrnMode.class.getEnumConstants();
        if (value < modes.length && value >= 0) {
            return modes[value];
        } else {
            ZLog.w("AvcScrnMode", "convert: undefine mode value=" + value);
            return Mode_1_1X1;
        }
    }
    
    /**
     * A subtype with no row, such as TM_SUBTYPE_3_L1_R2, leaves pos at 0 and silently yields
     * Mode_1_1X1; a null type throws NullPointerException.
     */
    public static AvcScrnMode converFromType(AvcScrnTemplate.TM_Subtype type){
    	int i = 0,pos = 0;
    	for(i = 0;i < Type_mode.length;i++){
    		if(Type_mode[i][0] == type.getTemplateId()){
    			pos = i;
    			break;
    		}
    	}
    	AvcScrnMode[] modes = AvcScrnMode.class.getEnumConstants();
    	return modes[Type_mode[pos][1]];
    }
    
    /**
     * Every layout has a row, so the search always matches; e.g. Mode_2_P_P has ordinal 1, whose
     * row holds id 12, which TM_Subtype.convert turns into TM_SUBTYPE_2_PIC_IN_PIC.
     */
    public static AvcScrnTemplate.TM_Subtype convertFromMode(AvcScrnMode mode){
    	int i = 0,pos = 0;
    	for(i = 0;i < Type_mode.length;i++){
    		if(Type_mode[i][1] == mode.ordinal()){
    			pos = i;
    			break;
    		}
    	}
    	return AvcScrnTemplate.TM_Subtype.convert(Type_mode[pos][0]);
    }
}
