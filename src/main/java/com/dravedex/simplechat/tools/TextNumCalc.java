/*
 * Adds number to an integer held as text; for example, "12" plus 3 gives "15". Text that does not
 * parse as an int, such as "1.2k", is returned unchanged.
 */
package com.dravedex.simplechat.tools;

public class TextNumCalc {

  public static String plus(String numberText, int number){
    try {
      int textNum = Integer.parseInt(numberText);
      return String.valueOf(textNum+number);
    } catch (Exception e){
      e.printStackTrace();
      return numberText;
    }
  }
}
