/*
 * Keypad RGB color picker: keys 1/3, 4/6 and 7/9 lower and raise red, green and blue. Each paint
 * wraps the channels, draws a bar per channel and a preview, and packs them into endColor. While a
 * key is held, keyRepeated sets keyAct and each paint steps that channel by 3 until keyReleased
 * clears it. Any other key hands endColor to the setting picked by type and leaves the screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Color extends Canvas{
  int fontHeight;
  public int c1=255, c2=255, c3=255;//цвет
  public int w, h;
  public int type;//0-графика 1-шрифт 2-окно
  public int keyAct;
  public int endColor;
  public void paint(Graphics g){
    // Wrap instead of clamp, so a value past one end jumps to the other: 257 becomes 0 and -1
    // becomes 255.
    if(c1>255) c1=0;
    if(c1<0) c1=255;
    if(c2>255) c2=0;
    if(c2<0) c2=255;
    if(c3>255) c3=0;
    if(c3<0) c3=255;
    g.setColor(0,0,0);
    g.fillRect(0,0,w,h);
    g.setColor(0xD0D0D0);
    g.drawRect(5,fontHeight,w-11,20);
    g.drawRect(5,fontHeight*2+20,w-11,20);
    g.drawRect(5,fontHeight*3+40,w-11,20);
    g.drawRect(5,fontHeight*4+60,w-10,h-5-(fontHeight*4+60));
    g.drawString(Integer.toString(c1),w/2,0,Graphics.TOP|Graphics.HCENTER);
    g.drawString(Integer.toString(c2),w/2,fontHeight+20,Graphics.TOP|Graphics.HCENTER);
    g.drawString(Integer.toString(c3),w/2,fontHeight*2+40,Graphics.TOP|Graphics.HCENTER);
    endColor=sobCols();
    g.drawString(Integer.toString(endColor),w/2,fontHeight*3+60,Graphics.TOP|Graphics.HCENTER);
    g.setColor(255,0,0);
    // Bar length scales the channel to the inner box width; with w=240 and c1=255 it is 228
    // pixels, the whole box.
    g.fillRect(6,fontHeight+1,(w-12)*c1/255,19);
    g.setColor(0,255,0);
    g.fillRect(6,fontHeight*2+21,(w-12)*c2/255,19);
    g.setColor(0,0,255);
    g.fillRect(6,fontHeight*3+41,(w-12)*c3/255,19);
    g.setColor(c1,c2,c3);
    g.fillRect(6,fontHeight*4+60+1,w-11,h-6-(fontHeight*4+60));
    // Asks for the next frame at once, so the screen redraws continuously and a held key keeps
    // stepping.
    repaint();
    if(keyAct!=0){
      checkKey(keyAct);
    }
  }
  public void checkKey(int key){
    switch(key){
    case KEY_NUM1: c1-=3; break;
    case KEY_NUM3: c1+=3; break;
    case KEY_NUM4: c2-=3; break;
    case KEY_NUM6: c2+=3; break;
    case KEY_NUM7: c3-=3; break;
    case KEY_NUM9: c3+=3; break;
    }
  }
  public void keyPressed(int key){
    switch(key){
    case KEY_NUM1: c1--; break;
    case KEY_NUM3: c1++; break;
    case KEY_NUM4: c2--; break;
    case KEY_NUM6: c2++; break;
    case KEY_NUM7: c3--; break;
    case KEY_NUM9: c3++; break;
    // endColor was last set in paint, so the committed value is the one shown on screen.
    default:
      switch(type){
      case 0:Main.main.setColor(endColor); Main.main.setCurrent(0); break;
      case 1:Main.main.editor.textColor=endColor; Main.main.setCurrent(2); break; //редактор
      case 2:Main.main.editor.windowColor=endColor; Main.main.setCurrent(2); break; //редактор
      case 3:Main.main.editor.curColor=endColor; Main.main.setCurrent(2); break; //редактор
      case 4:Main.main.editor.backColor=endColor; Main.main.setCurrent(2); break; //редактор
      case 5:Main.main.menu.backColor=endColor; Main.main.setCurrent(2); break;
      case 6:Main.main.menu.mm.curColor=endColor; Main.main.setCurrent(2); break;
      case 7:Main.main.menu.mm.textColor=endColor; Main.main.setCurrent(2); break;
      case 8:Main.main.editor.axesColor=endColor; Main.main.setCurrent(2); break; //редактор
      }
    }
  }
  public void keyRepeated(int key){
    keyAct=key;
  }
  public void keyReleased(int key){
    keyAct=0;
  }
  /**
   * Packs as 0xRRGGBB, so 255, 128, 0 gives 16744448; channels must already be in 0–255, as paint
   * ensures.
   */
  public int sobCols(){
    return c1<<16 | c2<<8 | c3;
  }
  /**
   * Inverse of sobCols, for preloading the picker: 0x123456 gives 18, 52 and 86.
   */
  public void razCols(int color){
    c1=color>>16 & 255;
    c2=color>>8 & 255;
    c3=color & 255;
  }
  public Color(){
    super();
    fontHeight=Font.getDefaultFont().getHeight();
    // Size is read after full-screen mode is set, so w and h cover the whole display.
    setFullScreenMode(true);
    w=getWidth();
    h=getHeight();
  }
}
