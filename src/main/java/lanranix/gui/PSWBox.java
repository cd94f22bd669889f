/*
 * Byte box for address 0x00D0 labelled PSW that, after each base memory update, also rewrites the
 * tooltip of each supplied register box with that register's current address from memory.
 */
package lanranix.gui;

import lanranix.Cpu;
import lanranix.Text;
import lanranix.settings.Settings;

public class PSWBox extends ByteBox{

  private ByteBox[] registers0To7;

  public PSWBox(Cpu cpu, Settings settings, ByteBox byteSelectBox, BitBox[]bitFieldBoxes,
                   ByteBox[] registers0To7){
    super(0x00D0,"PSW",cpu,settings,byteSelectBox,bitFieldBoxes);
    this.registers0To7 = registers0To7;
  }

  void updateMemory(){
    super.updateMemory();
    try{
      for(int i=0;i<registers0To7.length;i++){
        registers0To7[i].setTip("addr: "+Text.inHex(cpu.memory.getRegisterAddress(i)));
      }
    }catch(Exception e){}

  }
}
