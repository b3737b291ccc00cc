/*
 * A keypad-driven 3D model editor drawn on a full-screen canvas. In paint mode the keys move a
 * cursor, and three presses of 5 build a line, then a triangle, then a Face added to the Mesh.
 * Watch mode turns and zooms the view, and edit mode offers a menu to move or turn the whole
 * model, move one face or delete one. paint redraws everything, asks for another repaint and
 * replays any held key through checkKeyAct, so drawing and held keys run as a loop. The mode, act,
 * act1 and subAct fields tie the key handlers to paint, while typeEditing picks the 3D projection
 * or one of three flat views shifted by the static Camera offsets.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

 public class Editor extends Canvas {
 	
 	public Mesh m=new Mesh();
 	public int w, h;
 	public int color=0xffffff;
 	/**
 	 * Cursor position in model coordinates; setLine, setTr and setFace copy it into new vertices.
 	 */
 	public int curX=0,curY=0,curZ=0;
 	/**
 	 * Face-building stage: 0 nothing placed, 1 after v1 (line preview), 2 after v2 (triangle
 	 * preview).
 	 */
 	public int act=0;
 	/**
 	 * Index into modes: 0 paint, 1 watch, 2 edit.
 	 */
 	public int mode=0; 
 	/**
 	 * View angles passed to mat.transform as (yz, xz, xy); watch-mode keys change only xz and yz.
 	 */
 	public int xy, xz, yz;
 	
 	public int curColor=0xffffff;
 	public int textColor=0xff0000;
 	public int backColor=0;
 	public int windowColor=0x8888ff;
 	
 	/**
 	 * In edit mode 0 shows the menu; 1 to 4 are the chosen menu index plus one.
 	 */
 	public int act1=0;
 	/**
 	 * Index into m.faces; drawSelectedFace wraps it into range on each frame.
 	 */
 	public int selFace=0; 
 	/**
 	 * Blue channel of the highlight, raised by 20 each frame and reset to 100 past 255, so the
 	 * selected face flashes.
 	 */
 	public int selFaceColor=100;
 	/**
 	 * For moving a face: 0 while choosing the face, 1 while moving it.
 	 */
 	public int subAct=0;
 	/**
 	 * Key held down, or 0 when none; only set by keyRepeated and cleared by keyReleased.
 	 */
 	public int keyAct;
 	public int axesColor=0xffffff;
 	public int axesLength=100;
 	public int typeEditing=0; //0-3d, 1-x/y, 2-x/z, 3-y/z 
 	
 	//положение курсора на экране
 	public int scurX=0, scurY=0, scurZ=0;
 	//смещения и повороты модели при редактировании
 	public int smx, smy, smz;
 	public int smxy, smxz, smyz;
 	
 	//шаг курсора при нажатии и при удержании клавиши
 	public int curStepPr=10, curStepRp=10;
 	boolean toSort=false,isCurOnPoint=false;
 	boolean paintAxes=true;
 	public String modes[]={"paint","watch","edit"};
 	public String edits[]={"Двигать модель","Двигать грань","удалить грань","вертеть модель"};
 	public MenuMaker editmenu;
 	/**
 	 * Vertices captured by setLine, setTr and setFace; v1 and v2 must be set before the previews
 	 * use them.
 	 */
 	public Vertex v1,v2,v3;
 	
 	Matrix3D mat=new Matrix3D();	
 	Font font = Font.getDefaultFont();
 	int fontHeight = font.getHeight(); 
 	
 	public void paint (Graphics g){
 		//блокировка режима поворотов
 		if (typeEditing!=0 && mode==1) mode=0;
 		
 		//рисуем фон
 		if (typeEditing==0){
 			cls(g);
 		}else {
 			// Flat views get a yellow background with two black axes through the origin, moved by
 			// the camera offsets.
 			g.setColor(0xdddd00);
 			g.fillRect(0,0,w,h);
 			g.setColor(0);
 			if (typeEditing==1){
 				g.drawLine(w/2+Camera.x0,0,w/2+Camera.x0,h);
 				// Screen y grows downward, so the offset is subtracted: with h=320 and
 				// Camera.y0=50 the X axis sits at y=110.
 				g.drawLine(0,h/2-Camera.y0,w,h/2-Camera.y0);
 				g.drawChar('Y',w/2+Camera.x0,fontHeight,Graphics.TOP|Graphics.RIGHT);
 				g.drawChar('X',w,h/2-Camera.y0,Graphics.BOTTOM|Graphics.RIGHT);
 			}else if (typeEditing==2){
 				g.drawLine(w/2+Camera.x0,0,w/2+Camera.x0,h);
 				g.drawLine(0,h/2-Camera.z0,w,h/2-Camera.z0);
 				g.drawChar('X',w,h/2-Camera.z0,Graphics.BOTTOM|Graphics.RIGHT);
 				g.drawChar('Z',w/2+Camera.x0,fontHeight,Graphics.TOP|Graphics.RIGHT);
 			}else if (typeEditing==3){
 				g.drawLine(w/2+Camera.z0,0,w/2+Camera.z0,h);
 				g.drawLine(0,h/2-Camera.y0,w,h/2-Camera.y0);
 				g.drawChar('Z',w,h/2-Camera.y0,Graphics.BOTTOM|Graphics.RIGHT);
 				g.drawChar('Y',w/2+Camera.z0,fontHeight,Graphics.TOP|Graphics.RIGHT);
 			} 			
 		}
 		//при перемещении грани сортировка отключается
 		if (mode==2 && act1==2 && subAct==1){
 			//сортировка может нам тут повредить...
 			toSort=false;
 		}else {
 			toSort=true;
 		}
		//рисуем оси и модель
		try{
			// Builds the view matrix before anything projects through it; the axes, model,
			// previews and cursor below all reuse mat.
			mat.transform(yz,xz,xy);	
			if (paintAxes && typeEditing==0) this.drawAxes(g);		
			
			// While moving or turning the model, drawMovingModel or drawRotatingModel draws it
			// with its own matrix, so it is skipped here. m.paint reports whether the cursor lies
			// on a point.
			if (act1!=1 && act1!=4)
				isCurOnPoint=m.paint(g,mat,curX,curY,curZ,typeEditing,toSort);			
		} catch (Exception e){}
 		
 		//Рисуем построение граней
 		if (mode==0){
 			// Shows the face under construction from the vertices placed so far to the cursor.
 			switch (act){
 			case 1: try{drawline(g);}catch(Exception e){}break;
 			case 2: try{drawtr(g); } catch(Exception e){} break;
 			}
 		}else if (mode==2){ //Если Меню - рисуем его
 			if (act1==0){
 				editmenu.paint(g,w/2-10,h/4,0);
 			}else if (act1==1){ //двигать модель
 				drawMovingModel(g);
 			}else if (act1==2){//двигать грань
 				drawSelectedFace(g);
 			}else if (act1==3){//удалить грань
 				drawSelectedFace(g);
 			}else if (act1==4){//вертеть модель
 				drawRotatingModel(g);
 			}
 		}
 		
 		g.setFont(font); 
 		
 		//рисуем окна (верхний и нижний)
 		fillRect(g, 0, 0, w, fontHeight);
 		// Lower bar drawn one pixel lower than h-fontHeight.
 		fillRect(g, 0, h-fontHeight+1, w, fontHeight);
 		
 		//рисуем название режима
        g.setColor(textColor);
        g.drawString(modes[mode], w, fontHeight, Graphics.RIGHT|Graphics.TOP);
        
        //рисуем игровую инфу
 		if (mode==0) {
 	 		//рисуем верхушку
 	 		g.drawString("cX"+String.valueOf(curX)+" cY"+String.valueOf(curY)+" cZ"+String.valueOf(curZ),
 	 				0, 0, Graphics.LEFT|Graphics.TOP);
 		} else if (mode==1) {
 			// Watch mode shows the two view angles and the camera depth.
 			g.drawString("xz"+String.valueOf(xz)+" yz"+String.valueOf(yz)+" camZ"+String.valueOf(Camera.z),
 	 				0, 0, Graphics.LEFT|Graphics.TOP);
 		}else{
 			g.drawString("граней: "+String.valueOf(m.faces.size()),
 	 				0, 0, Graphics.LEFT|Graphics.TOP);
 		}
 		// Marks that the cursor lies on an existing point, as reported by m.paint.
 		if (isCurOnPoint) g.drawString("+", 15, fontHeight, Graphics.LEFT|Graphics.TOP);
 		g.drawString("Меню",w-3,h,Graphics.BOTTOM|Graphics.RIGHT);
 		g.drawString("Цвет",3,h,Graphics.BOTTOM|Graphics.LEFT);
 		g.setColor(color);
 		// Swatch of the current drawing color just below the top bar.
 		g.fillRect(0,fontHeight+1,10,10);
 		
 		//цвет курсора
 		g.setColor(curColor);
 		//если есть курсор - рисуем в режиме рисования
 		if (mode==0) try{drawCur(g);}catch (Exception e){}
 		
 		//постоянная перерисовка
 		this.repaint();
 		
 		//вызываем обработчик удерживаемой клавиши
 		if (keyAct!=0){
 			// The held key is applied once per frame, so its speed follows the frame rate and uses
 			// the repeat step values.
 			this.checkKeyAct(keyAct);
 		}
 	}
 	
 	
 	public void cls (Graphics g){
 		g.setColor(backColor);
 		g.fillRect(0,0,w,h);
 	}
 	
 	public void drawCur(Graphics g){
 		if (typeEditing==0){
 		// Not drawn while curZ is less than Camera.z; with Camera.z=-300, a cursor at curZ=-310 is
 		// hidden.
 		if (curZ<Camera.z) return;
 		Vertex v=new Vertex(curX,curY,curZ);
 		v.setMatrix(mat);
 			// 4x4 square centred on the projected point.
 			g.fillRect(v.sx-2,v.sy-2,4,4);
 		}else if (typeEditing==1){
 			//курсор в экранных координатах с учётом масштаба
 			g.fillRect(w/2+scurX*m.scale-2,h/2-scurY*m.scale-2,4,4);
 		}else if (typeEditing==2){
 			// scur values are already relative to the screen centre after scrolling, so no camera
 			// offset is added.
 			g.fillRect(w/2+scurX*m.scale-2,h/2-scurZ*m.scale-2,4,4);
 		}else if (typeEditing==3){
 			g.fillRect(w/2+scurZ*m.scale-2,h/2-scurY*m.scale-2,4,4);
 		}
 	}
 	
 	public void drawline(Graphics g){
 		g.setColor(color);
 		if (typeEditing==0){
 		Vertex v=new Vertex(curX,curY,curZ);
 		v.setMatrix(mat);
 		v1.setMatrix(mat);
 			g.drawLine(v1.sx,v1.sy,v.sx,v.sy);
 		}else if (typeEditing==1){
 			// Vertices use model coordinates plus the camera offset: w=240, Camera.x0=-50,
 			// v1.x=30, scale 1 gives x=150.
 			g.drawLine(w/2+scurX*m.scale,h/2-scurY*m.scale,w/2+Camera.x0+v1.x*m.scale,h/2-Camera.y0-v1.y*m.scale);
 		}else if (typeEditing==2){
 			g.drawLine(w/2+scurX*m.scale,h/2-scurZ*m.scale,w/2+Camera.x0+v1.x*m.scale,h/2-Camera.z0-v1.z*m.scale);
 		}else if (typeEditing==3){
 			g.drawLine(w/2+scurZ*m.scale,h/2-scurY*m.scale,w/2+Camera.z0+v1.z*m.scale,h/2-Camera.y0-v1.y*m.scale);
 		}	 		
 	}
 	
 	public void drawtr (Graphics g){
 		g.setColor(color);
 		if (typeEditing==0){
 			Vertex v=new Vertex(curX,curY,curZ);
 			v.setMatrix(mat);
 			v1.setMatrix(mat);
 			v2.setMatrix(mat);
 			g.fillTriangle(v1.sx,v1.sy,v2.sx,v2.sy,v.sx,v.sy);
 		}else if (typeEditing==1){
 			// Same mapping as drawline, with v1 and v2 as the fixed corners and the cursor as the
 			// third.
 			g.fillTriangle(w/2+scurX*m.scale,h/2-scurY*m.scale,w/2+Camera.x0+v1.x*m.scale,h/2-Camera.y0-v1.y*m.scale,w/2+Camera.x0+v2.x*m.scale,h/2-Camera.y0-v2.y*m.scale );
 		}else if (typeEditing==2){
 			g.fillTriangle(w/2+scurX*m.scale,h/2-scurZ*m.scale,w/2+Camera.x0+v1.x*m.scale,h/2-Camera.z0-v1.z*m.scale,w/2+Camera.x0+v2.x*m.scale,h/2-Camera.z0-v2.z*m.scale );
 		}else if (typeEditing==3){
 			g.fillTriangle(w/2+scurZ*m.scale,h/2-scurY*m.scale,w/2+Camera.z0+v1.z*m.scale,h/2-Camera.y0-v1.y*m.scale,w/2+Camera.z0+v2.z*m.scale,h/2-Camera.y0-v2.y*m.scale );
 		}		 		
 	}
 	
 	public void keyPressed (int key){
 		//0 - смена режима; 7,9 - тип рисования 0-3d, 1-xy, 2-xz, 3-yz 
 		if (key=='0') this.changeMode();
 		// Keys 7 and 9 cycle typeEditing through 0 to 3, wrapping at both ends.
 		if (key=='7') typeEditing--;
 		if (key=='9') typeEditing++;
 		if (typeEditing>3) typeEditing=0;
 		if (typeEditing<0) typeEditing=3;
 		
 		//если left soft - окно рисования цвета - 
 		if (key==Main.main.LEFT_SOFTKEY) {
 			// Hands the current color, split into channels, to the color screen and switches to
 			// screen 1.
 			Main.main.color.type=0;
 			Main.main.color.razCols(color);
 			Main.main.setCurrent(1);
 		}
 		//right soft - выход
 		if (key==Main.main.RIGHT_SOFTKEY) {
 			Main.main.setCurrent(2);
 		}
 		//если мы в режиме рисования - двигаем наш курсор
 		if (mode==0){ 		
 			cursorMove(key,this.curStepPr);
 		}else if (mode==1){ //режим просмотра: повороты и приближение-удаление камеры
 			switch (key){
 			// Keys 1 and 3 move the camera by 10; keys 2, 8, 4 and 6 turn by 1 per press and by 5
 			// per frame when held.
 			case '1': Camera.z-=10; break;
 			case '2': yz++; break;
 			case '3': Camera.z+=10; break;
 			case '4': xz--; break;
 			case '6': xz++; break;
 			case '8': yz--; break;
 			}
 		}else if (mode==2){ //режим редактирования
 			switch (act1){
 			case 0:
 				switch (key){
 				case '2': editmenu.up(); break;
 				case '8': editmenu.down(); break;
 				case '5':
 						// Menu index 0 to 3 maps to act1 1 to 4; face actions open only if faces
 						// exist, while subAct=0 runs either way.
 						switch (editmenu.getSelectedIndex()){
 						case 0: act1=1; break;
 						case 1: if (m.faces.size()>0) act1=2; subAct=0;break;
 						case 2: if (m.faces.size()>0) act1=3; subAct=0;break;
 						case 3: act1=4; break;
 						}
 					break;
 				}
 				break;
 			case 1: this.moveModel(key); break;//двигать модель
 			case 2: switch (subAct){
 					case 0:
 						switch (key){
 						// selFace may go out of range here; drawSelectedFace wraps it before the
 						// next use.
 						case '2': selFace--; break;
 						case '8': selFace++; break;
 						case '5': subAct=1; break;
 						}
 						break;
 					// Each key moves the chosen face directly; 5 returns to the menu through
 					// moveFace.
 					case 1: this.moveFace((Face)m.faces.elementAt(selFace),key); break;
 					}
 					break;//двигать грань
 			case 3:
 					switch (subAct){
 					case 0:
 						switch (key){
 						case '2': selFace--; break;
 						case '8': selFace++; break;
 						// Deletes the highlighted face and goes back to the menu, so the
 						// empty-list case is never drawn.
 						case '5': this.act1=0; delFace(selFace);
 						}
 						break;
 					}
 					break;//удалить грань
 			case 4: this.rotateModel(key); break; //вертеть модель
 			}
 		}
 	}
 	
 	public void changeMode(){
 		// Pending moves, turns and edit state are cleared on each mode change; act is kept, so a
 		// half-built face survives.
 		smyz=0;smxz=0;smxy=0;
 		smz=0;smy=0;smx=0;
 		selFace=0; subAct=0;
 		act1=0;
 		mode++;
 		if (mode>2) mode=0;
 		// Flat views skip watch mode and go straight to edit.
 		if (typeEditing!=0 && mode==1) mode=2;
 	}
 	
 	public void setLine(){
 		v1=new Vertex(curX,curY,curZ);
 		act=1;
 	}
 	
 	public void setTr(){
 		v2=new Vertex(curX,curY,curZ);
 		act=2;
 	}
 	
 	public void setFace(){
 		v3=new Vertex(curX,curY,curZ);
 		// The three cursor positions form the face in the current color; act returns to 0 for the
 		// next face.
 		Face face=new Face(v1,v2,v3,color);
 		m.addFace(face);
 		act=0;
 	}
 	
 	/**
 	 * Held-key counterpart of keyPressed: paint mode steps by curStepRp, watch mode turns by 5,
 	 * and edit mode repeats only the continuous actions, not menu or face choice.
 	 */
 	public void checkKeyAct(int key){
 		if (mode==0) cursorMove(key,this.curStepRp);
 		else if (mode==1){
 			switch (key){
 			case '1': Camera.z-=10; break;
 			case '2': yz+=5; break;
 			case '3': Camera.z+=10; break;
 			case '4': xz-=5; break;
 			case '6': xz+=5; break;
 			case '8': yz-=5; break;
 			}
 		}else if (mode==2){
 			if (act1==1) this.moveModel(key);
 			else if (act1==2 && subAct==1) moveFace((Face)m.faces.elementAt(selFace),key);
 			else if (act1==4) this.rotateModel(key);
 		}
 	}
 	
 	public void fillRect(Graphics g, int x, int y, int w, int h){
 		// Two bands of h/2 each, windowColor on top and a darker shade below.
 		int h2=h/2;
 		// The lower half is each channel minus 20 and at least 0, for example 0x8888ff becomes
 		// 0x7474eb and 0x0000ff becomes 0x0000eb.
 		int color2=sobCols(razCols(windowColor,-20));
 		g.setColor(windowColor);
 		g.fillRect(x,y,w,h2);
 		g.setColor(color2);
 		g.fillRect(x,y+h2,w,h2);
 		
 	}
 	
 	public int[] razCols(int color,int deltaC){
 		// Adds deltaC to each channel, clamping only at 0: 0x8888ff with -20 gives {116,116,235}.
 		int red=Math.max((color>>16&0xff)+deltaC,0);
 		int green=Math.max((color>>8&0xff)+deltaC,0);
 		int blue=Math.max((color&0xff)+deltaC,0);
 		int [] returnArrColor={red,green,blue};
 		return returnArrColor;
 	}
 	
 	public int sobCols(int[] cols){
 		// Packs red, green and blue back into 0xRRGGBB; each entry must be within 0 to 255.
 		return (cols[0]<<16|cols[1]<<8|cols[2]);
 	}
 	
 	public void drawSelectedFace(Graphics g){
 		// Wraps selFace: size becomes 0 and -1 becomes size-1. Needs a non-empty list, which the
 		// menu ensures.
 		if (selFace>=m.faces.size()) selFace=0;
 		if (selFace<0) selFace=m.faces.size()-1;
 		Face face=(Face)m.faces.elementAt(selFace);
 		// Highlight color 0x0064 followed by the flashing blue channel.
 		int color=sobCols(new int[]{0,100,selFaceColor});
 		switch (typeEditing){
 		case 0: face.paint(g,color);break;
 		case 1: face.paintXY(g,color,m.scale);break;
 		case 2: face.paintXZ(g,color,m.scale);break;
 		case 3: face.paintYZ(g,color,m.scale);break;
 		}
 		selFaceColor+=20;
 		if (selFaceColor>255) selFaceColor=100;
 	}
 	
 	public void delFace(int selFace){
 		// Later faces shift down one index.
 		m.faces.removeElementAt(selFace);
 	}
 	
 	public void keyRepeated(int key){
 		keyAct=key;
 	}
 	
 	public void keyReleased(int key){
 		keyAct=0;
 	}
 	
 	public void unit(){
 		// Restores the starting view and edit state with the camera at z=-300; the faces are kept.
 		typeEditing=0;
 		Camera.z0=0;	Camera.y0=0;	Camera.x0=0;
 		scurX=0; scurY=0; scurZ=0;
 		selFace=0;
 		mode=0; subAct=0; yz=0; xz=0;act1=0; act=0; curZ=0; curY=0; curX=0;
 		smxz=0;smyz=0;smxy=0;
 		smz=0;smy=0;smx=0;
 		Camera.z=-300;
 	}
 	
 	public void drawAxes(Graphics g){
 		g.setColor(axesColor);
 		Vertex v1,v2,v3,v4,v5,v6;
 		// Endpoints at plus and minus axesLength on each axis, projected through mat; labels sit
 		// at the positive ends.
 		v1=new Vertex(axesLength,0,0);
 		v2=new Vertex(-1*axesLength,0,0);
 		v3=new Vertex(0,axesLength,0);
 		v4=new Vertex(0,-1*axesLength,0);
 		v5=new Vertex(0,0,axesLength);
 		v6=new Vertex(0,0,-1*axesLength);
 		v1.setMatrix(mat);	v2.setMatrix(mat);	v3.setMatrix(mat);	v4.setMatrix(mat);	v5.setMatrix(mat);	v6.setMatrix(mat); 
 		g.drawLine(v1.sx,v1.sy,v2.sx,v2.sy);
 		g.drawString("X",v1.sx,v1.sy,this.rb());
 		g.drawLine(v3.sx,v3.sy,v4.sx,v4.sy);
 		g.drawString("Y",v3.sx,v3.sy,this.rb());
 		g.drawLine(v5.sx,v5.sy,v6.sx,v6.sy);
 		g.drawString("Z",v5.sx,v5.sy,this.rb());
 		v1=null; v2=null;v3=null;v4=null;v5=null;v6=null;
 		System.gc();
 	}
 	public int rb(){
 		return (Graphics.BOTTOM | Graphics.RIGHT);
 	}
 	public void cursorMove(int key, int curStep){
 		if (typeEditing==0){
 			switch (key){
 			// In 3D, 1 and 3 move z, 2 and 8 move y, and 4 and 6 move x; cur and scur always
 			// change together.
 			case '1': curZ-=curStep; scurZ-=curStep; break;
 			case '2': curY+=curStep; scurY+=curStep; break;
 			case '3': curZ+=curStep; scurZ+=curStep; break;
 			case '4': curX-=curStep; scurX-=curStep; break;
 			case '6': curX+=curStep; scurX+=curStep; break;
 			case '8': curY-=curStep; scurY-=curStep; break;
 			}
 		}else if (typeEditing==1){
 			switch (key){
 			case '2': curY+=curStep; scurY+=curStep; break;
 			case '4': curX-=curStep; scurX-=curStep; break;
 			case '6': curX+=curStep; scurX+=curStep; break;
 			case '8': curY-=curStep; scurY-=curStep; break;
 			}
 		}else if (typeEditing==2){
 			switch (key){
 			case '2': curZ+=curStep; scurZ+=curStep; break;
 			case '4': curX-=curStep; scurX-=curStep; break;
 			case '6': curX+=curStep; scurX+=curStep; break;
 			case '8': curZ-=curStep; scurZ-=curStep; break;
 			}
 		} else if (typeEditing==3){
 			switch (key){
 			case '2': curY+=curStep; scurY+=curStep; break;
 			case '4': curZ-=curStep; scurZ-=curStep; break;
 			case '6': curZ+=curStep; scurZ+=curStep; break;
 			case '8': curY-=curStep; scurY-=curStep; break;
 			} 			
 		}
 		//одиночное нажатие, а не удержание клавиши
 		if (keyAct==0){
 			// Only a fresh press of 5 places a vertex, so holding 5 cannot build several faces.
 			if (key=='5'){
 				switch (act){
 				case 0: this.setLine(); act=1; break;
 				case 1: this.setTr(); act=2; break;
 				case 2: this.setFace(); act=0; break;
 				}
 			}
 		}
 		//движение камер
 		if (typeEditing==1){
 			// Once the cursor leaves the screen, it and the camera offset both shift by 50, so the
 			// model position stays fixed. With w=240, scurX=130 exceeds 120 and becomes 80, and
 			// Camera.x0 drops by 50.
 			if (scurX>w/2){
 				scurX-=50;
 				Camera.x0-=50;
 			}else if (w/2+scurX<0){
 				scurX+=50;
 				Camera.x0+=50;
 			}
 			// h/2-scurY>h means scurY is below -h/2, so the cursor is past the bottom edge.
 			if (h/2-scurY>h){
 				scurY+=50;
 				Camera.y0+=50;
 			}else if (h/2-scurY<0){
 				scurY-=50;
 				Camera.y0-=50;
 			}
 		}else if (typeEditing==2){
 			if (w/2+scurX>w){
 				scurX-=50;
 				Camera.x0-=50;
 			}else if (w/2+scurX<0){
 				scurX+=50;
 				Camera.x0+=50;
 			}
 			if (h/2-scurZ>h){
 				scurZ+=50;
 				Camera.z0+=50;
 			}else if (h/2-scurZ<0){
 				scurZ-=50;
 				Camera.z0-=50;
 			}
 		}else if (typeEditing==3){
 			if (w/2+scurZ>w){
 				scurZ-=50;
 				Camera.z0-=50;
 			}else if (w/2+scurZ<0){
 				scurZ+=50;
 				Camera.z0+=50;
 			}
 			if (h/2-scurY>h){
 				scurY+=50;
 				Camera.y0+=50;
 			}else if (h/2-scurY<0){
 				scurY-=50;
 				Camera.y0-=50;
 			} 
 		}
 	}
 	
 	public void drawMovingModel(Graphics g){
 		// Previews the pending shift on top of the view angles and camera depth, always through
 		// the 3D path (typeEditing 0).
 		mat.unit();
 		mat.xrot(yz);
 		mat.yrot(xz);	
 		mat.zrot(xy);
 		mat.translate(smx,smy,-Camera.z+smz);
 		m.paint(g, mat, 0, 0, 0, 0, true);
 	}
 	public void drawRotatingModel(Graphics g){
 		mat.unit();
 		// Previews only the pending turns, applied y, x, z, without the view angles.
 		mat.yrot(smxz);
 		mat.xrot(smyz);	
 		mat.zrot(smxy);
 		mat.translate(0,0,-Camera.z);
 		m.paint(g, mat, 0, 0, 0, 0, true);
 	}
 	
 	public void moveModel(int key){
 		switch (key){
 		case '1': smz-=10;break;
 		case '2': smy+=10; break;
 		case '3': smz+=10; break;
 		case '4': smx-=10; break;
 		// 5 bakes the shift into the mesh and returns to the menu; other keys only move the
 		// preview by 10.
 		case '5': soequalMoving(); act1=0; break;
 		case '6': smx+=10;break;
 		case '8': smy-=10; break;
 		
 		}
 	}
 	
 	public void moveFace(Face f, int key){
 		switch (key){
 		// Faces move at once in steps of 10, with no preview stage.
 		case '1': f.move(0,0,-10); break;
 		case '2': f.move(0, 10, 0); break;
 		case '3': f.move(0, 0, 10); break;
 		case '4': f.move(-10, 0, 0); break;
 		case '5': act1=0; break;
 		case '6': f.move(10, 0, 0); break;
 		case '8': f.move(0, -10, 0); break;
 		}
 	}
 	
 	public void rotateModel(int key){
 		switch (key){
 		case '1': smxy-=5;break;
 		case '2': smyz+=5; break;
 		case '3': smxy+=5; break;
 		case '4': smxz-=5; break;
 		// 5 bakes the turn into the mesh; other keys change the preview by 5.
 		case '5': soequalRot(); act1=0; break;
 		case '6': smxz+=5;break;
 		case '8': smyz-=5; break;
 		
 		}
 	}
 	
 	public void soequalMoving(){
 		mat.unit();
 		// The offsets are already in mat, so clearing them before m.soequal does not lose them.
 		mat.translate(smx,smy,smz);
 		smz=0;smy=0;smx=0;
 		m.soequal(mat);
 	}
 	public void soequalRot(){
 		mat.unit();
 		// Same order as drawRotatingModel, so the baked result matches the preview.
 		mat.yrot(smxz);
 		mat.xrot(smyz);	
 		mat.zrot(smxy);
 		m.soequal(mat);
 		smxy=0; smxz=0; smyz=0;
 	}
 	
 //Конструктор	
 	public Editor () {
		// Full-screen mode is set before reading the size, so w and h cover the whole screen.
		this.setFullScreenMode(true);
		w=this.getWidth();
		h=this.getHeight();
		//установка для камеры ширины и высоты экрана
		Camera.w=w;
		// The camera gets the screen size and zero offsets before the first paint.
		Camera.h=h;
		//настройка камеры
		Camera.z0=0;
		Camera.y0=Camera.z0;
		Camera.x0=Camera.z0;
		Camera.limit=10000;
		editmenu=new MenuMaker(edits,70,60);
		editmenu.paintBack=false;
	}
 }
