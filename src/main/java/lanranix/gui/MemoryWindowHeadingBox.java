package lanranix.gui;

import lanranix.Text;

class MemoryWindowHeadingBox extends MemoryWindowBox{

  MemoryWindowHeadingBox(int address, boolean small, int type, boolean dataMemory){
    super(address,small,type,dataMemory);
  }

  /**
   * Row headings get the double-width size. Min, max and preferred are all set to the same value so a
   * layout cannot stretch or shrink the box.
   */
  void makeSmall(boolean small, int type){
    if(small){
      //determine size
      if(type!=ROW_HEADING){
        setMaximumSize(SMALL_DIMENSION);
        setMinimumSize(SMALL_DIMENSION);
        setPreferredSize(SMALL_DIMENSION);
      }
      else{
        setMaximumSize(SMALL_DOUBLE_WIDTH_DIMENSION);
        setMinimumSize(SMALL_DOUBLE_WIDTH_DIMENSION);
        setPreferredSize(SMALL_DOUBLE_WIDTH_DIMENSION);
      }
      //determine font
      setFont(SMALL_BOLD_FONT);
    }
    else{
      //size
      if(type!=ROW_HEADING){
        setMaximumSize(LARGE_DIMENSION);
        setMinimumSize(LARGE_DIMENSION);
        setPreferredSize(LARGE_DIMENSION);
      }
      else{
        setMaximumSize(LARGE_DOUBLE_WIDTH_DIMENSION);
        setMinimumSize(LARGE_DOUBLE_WIDTH_DIMENSION);
        setPreferredSize(LARGE_DOUBLE_WIDTH_DIMENSION);
      }
      setFont(LARGE_BOLD_FONT);
    }
  }

  void setData(int address, boolean isDataMemory){

    if(isDataMemory){
      // The background is changed only when the memory kind flips, not on every call.
      if(!backgroundIsBlue){
        backgroundIsBlue=true;
        setBackground(BLUE);
      }
    }
    else{
      if(backgroundIsBlue){
        backgroundIsBlue=false;
        setBackground(GREY);
      }
    }

    // This check comes after the background update, so the colour still follows isDataMemory when
    // the address is unchanged.
    if(address==data)return;
    data = address;

    // Column headings show one hex digit. Other types show two, or four only when the address is
    // above 256.
    int nDigits = 2;
    if(type==COL_HEADING){
      nDigits = 1;
    }
    else{
      if(address>256)nDigits = 4;
    }
    setText(Text.inHex(address,false,nDigits,false));
  }
}
