/*
 * Reads a number between <tm> and </tm> in a text, falling back to <utc> when tm is missing or
 * zero, and returns 0 when the input is null or empty or neither tag pair is found.
 */
package com.renrovo.core;

public class TimeServiceParser {
	 public long getTimeSecondsFromXml(String input) {

		 if (input != null && input != "") {
			if( getTimeFromNode(input, "tm") != 0){
				return getTimeFromNode(input, "tm");
			}else{
				return getTimeFromNode(input, "utc");
			}
		 } else {
		     return 0;
		 }
	 }
	
	 private long getTimeFromNode(String input, String container) {
		 if (input.indexOf("<" + container + ">") != -1 && input.indexOf("</" + container + ">") != -1) {				 
			 int start = input.indexOf("<" + container + ">") + ("<" + container + ">").length();
			 int end = input.indexOf("</" + container + ">");
			 // Long.parseLong on the text between the tags: "<tm>1700</tm>" gives 1700.
			 // Surrounding spaces or non-digits throw NumberFormatException.
			 return Long.parseLong(input.substring(start,end)) ;
		 } else {
			 return 0;
		 }
	 }
}
