/*
 * Maps chat emoticon codes to drawable resources through two parallel arrays of 60 entries each,
 * where the code at index i is drawn by the image at the same index. getFace turns a code into
 * that index by exact linear search. getFaceRes and getFaceStr turn an index back into the image
 * or the code. getFaces and getCount expose the image table and its size.
 */
package org.zalrefen.utils;

import com.fenvifen.avconsdk.R;

public class AvcFaces {
	
	/**
	 * The order must stay aligned with face_img: inserting or removing a code here shifts every
	 * later code onto the wrong image.
	 */
	static String[] face_str = new String[]{"/:)","/:%)","/:~|","/:+","/:P","/:O","/:'(","/:D","/:$",
        "/):@","/;P","/;D","/:S","/8-v","/:-O","/:#","/:*","/:(","/:Zz","/:Q",
        "/8-)","/:-/","/:-(","/%-O",
        "/{G}","/{A}","/{a}","/{P}","/{B}","/{J}","/{S}",
        "/{H}","/{Film}","/{Home}","/{Star}",
        "/{%}","/{Pr}",
        "/{db}",
        "/{Key}","/{Cool}","/{Disk}","/{e}","/{PC}","/{O}",
        "/{/}","/{\\}","/{X}","/{d}","/{C}",
        "/{RF}","/{WF}","/{DF}",
        "/{W}",
        "/{M}",
        "/{Dog}",
        "/{L}",
        "/{T}",
        "/{F}",
        "/{New}",
        "/{i}"};
	
	static int[] face_img = new int[]{R.drawable.zw_face01,R.drawable.zw_face02,R.drawable.zw_face03,
		R.drawable.zw_face04,R.drawable.zw_face05,R.drawable.zw_face06,R.drawable.zw_face07,
		R.drawable.zw_face08,R.drawable.zw_face09,R.drawable.zw_face10,
		R.drawable.zw_face11,R.drawable.zw_face12,R.drawable.zw_face13,R.drawable.zw_face14,
		R.drawable.zw_face15,R.drawable.zw_face16,R.drawable.zw_face17,R.drawable.zw_face18,
		R.drawable.zw_face19,R.drawable.zw_face20,R.drawable.zw_face21,R.drawable.zw_face22,
		R.drawable.zw_face23,R.drawable.zw_face24,R.drawable.zw_face25,
		R.drawable.zw_face26,R.drawable.zw_face27,R.drawable.zw_face28,R.drawable.zw_face29,
		R.drawable.zw_face30,R.drawable.zw_face31,R.drawable.zw_face32,
		R.drawable.zw_face33,R.drawable.zw_face34,R.drawable.zw_face35,R.drawable.zw_face36,
		R.drawable.zw_face37,R.drawable.zw_face38,R.drawable.zw_face39,R.drawable.zw_face40,
        R.drawable.zw_face41,R.drawable.zw_face42,R.drawable.zw_face43,R.drawable.zw_face44,
        R.drawable.zw_face45,R.drawable.zw_face46,R.drawable.zw_face47,R.drawable.zw_face48,
        R.drawable.zw_face49,R.drawable.zw_face50,R.drawable.zw_face51,R.drawable.zw_face52,
        R.drawable.zw_face53,R.drawable.zw_face54,R.drawable.zw_face55,R.drawable.zw_face56,
        R.drawable.zw_face57,R.drawable.zw_face58,R.drawable.zw_face59,R.drawable.zw_face60,     
		};
	
	 /**
	  * Returns the live array, not a copy, so anything a caller writes into it changes the shared
	  * table.
	  */
	 public static int[] getFaces(){
		 return face_img;
	 }  
	 
	 /**
	  * Returns the first index whose code equals str exactly, or -1 when none does; e.g. "/:D"
	  * sits at index 7, so getFaceRes(7) gives zw_face08. A null str throws NullPointerException.
	  */
	 public static int getFace(String str) {
		 int face_id = -1;
		 for (int i=0,length=face_str.length;i<length;i++) {
			 if (str.equals(face_str[i])) {
				 face_id = i;
				 break;
			}
		}
		 return face_id;
	 }
	 
	 /**
	  * There is no bounds check: -1 from getFace, or any id of 60 or more, throws
	  * ArrayIndexOutOfBoundsException.
	  */
	 public static int getFaceRes(int id){
		 return face_img[id];
	 }
	 
	 public static int getCount(){
		 return face_img.length;
	 }
	 
	 public static String getFaceStr(int id) {
		return face_str[id];
	}
}
