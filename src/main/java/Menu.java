/*
 * Draws a full-screen menu canvas that switches between three item lists: the main menu, the
 * options and the colours. All three lists are shown through one MenuMaker, and the type field
 * decides what FIRE and back do. paint clears the screen, may draw a rotating mesh, draws the menu
 * and then asks for another repaint, so it redraws without pause. Numeric settings are edited in a
 * TextBox or a Form. commandAction reads back whichever of them is open, stores the parsed numbers
 * in the editor, refreshes the option labels and shows this canvas again. The constructor reads
 * Main.main.editor, so the editor must exist before a Menu is built.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class Menu extends Canvas implements CommandListener{
	/**
	 * Stays non-null only while the cursor-step form is on screen, which is how commandAction
	 * knows to read cst and cst2.
	 */
	Form csf;
	TextField cst;
	TextField cst2;
	/**
	 * Stays non-null only while the axes-length box is open, and commandAction checks it to decide
	 * what to read.
	 */
	public TextBox tb;
	public MenuMaker mm;
	/**
	 * A type of 0 is the main list, 1 the options and 2 the colours; it picks the FIRE branch and
	 * the target of back.
	 */
	public int backColor; public int type;
	public int w; public int h;
	/**
	 * Rotation angle in degrees, which paint raises by 5 each frame and resets at 359 or more,
	 * e.g. 355 becomes 360 and then 0.
	 */
	public int xz;
	
	public FileWork fw;
	public boolean paintRomb=true;
	
Matrix3D mat=new Matrix3D();
	Mesh m;
	/**
	 * reunit rewrites the first three entries of options, so returning to the options list shows
	 * the current settings.
	 */
	public String[] elems; public String[] options; public String[] colors;
	public void paint(Graphics g) 
	{
		g.setColor(backColor);
		g.fillRect(0, 0, w, h);
		// rotating splash model behind the menu
		if (paintRomb) {
			// The matrix is rebuilt from identity each frame: it turns by xz about y, tilts by 30
			// about x and moves 200 along z.
			mat.unit();
			mat.yrot(xz);
			mat.xrot(30);
			mat.translate(0, 0, 200);
			m.paint(g, mat, 0, 0, 0 ,0,true );
			xz+=5;
			if (xz>=359) {xz=0;};
		}
		// The top is h minus rows times row height minus 15, which keeps the menu 15 px above the
		// bottom; e.g. h=320, sh=20 and 8 rows give 145.
		mm.paint(g, 0, h-mm.sh*mm.elems.length-15 ,1 );
		// Calling repaint at the end of paint schedules the next frame, which is what drives the
		// rotation.
		repaint();
	}
	public void keyPressed(int key) 
	{
		// The left soft key is checked apart from the game-action mapping, so it always acts as
		// back.
		if (key==Main.main.LEFT_SOFTKEY) {back();}
		int a=getGameAction(key);
		switch(a) {
		case UP: mm.up(); break;
		case LEFT: back(); break;
		case DOWN: mm.down(); break;
		case FIRE:

			// The cases follow the order of elems in the constructor.
			if (type==0) {
				switch(mm.getSelectedIndex()) {
					case 0: Main.main.setCurrent(0); break;
					case 1: newm(); break;
					case 2: openfile(); break;
					case 3: save(); break;
					case 4: toOptions(); break;
					case 5: help(); break;
					case 6: about(); break;
					case 7: Main.main.destroyApp(true); break;
				}
			}
			else if (type==1) {
				switch(mm.getSelectedIndex()) {
				case 0: this.paintRomb=!this.paintRomb; reunit();  break;
				case 1: Main.main.editor.paintAxes=!Main.main.editor.paintAxes; reunit(); break;
				// This only opens the box; the new length is stored later in commandAction, which
				// calls reunit again.
				case 2: setAxesLength();    reunit();  break;
				case 3: setCurStep(); break;
				case 4: toColors(); break;
				case 5: Main.main.setupStart(); break;
				case 6: toMenu(); break;
				}
			}
			else if (type==2) {
				int selected=mm.getSelectedIndex();
				// Index 8 is the last colour entry and returns to the options; 0 to 7 open the
				// colour editor.
				if (selected!=8) {setColors(selected);} else {toOptions();}
				
			}
			break;
		}
	}
	public void openfile() {
		fw.open();
	}
	public void save() {
		fw.save();
	}
	public void help() {
		Main.main.readtext("Вот небольшой фак по этой программе. "+
"Это почти что 3д редактор, работающий со своим собственным форматом, но,"+
" к сожалению, еще не поддерживает такие фичи 3д, как текстуризация и освещение(все в будущем)."+
"Как пользоваться этой прогой?"+
"ну так вот:\n"+
" при заходе в прогу видим поле на весь экран. Это главное поле рисования."+
"в центре курсор.его координаты 0,0,0(три числа потому что это 3д мир)."+
"клавишами 2,8,4,6,1,3 перемещаем его в нужное нам положение и жмем 5, чтобы начать рисовать треугольник(грань)."+
"как дальше нарисовать грань думаю легко догадаться самому."+
"Чтобы установить свой цвет рисования, жмем левый софт и попадаем в окно установки цвета."+
" Это тоже понятно."+
"Нарисовали себе несколько граней, и охота повертеть их.это ж все таки 3д."+
"ну дык жмем 0, режим в правом верхнем углу экрана меняется с Paint на Watch."+
"клавишами 2,8,4,6 вертим фигуру, а 1,3 приближаем,удаляем."+
"И тут обнаруживаем косяк, который ну просто надо удалить!"+
" Дык жмем снова 0 и режим становится Edit."+
"здесь есть меню, выбираем удалить грань, выбираем кнопками 2,8 нужную грань и жмем 5."+
"этой грани как не бывало!"+
"И чтобы повернуть фигуру или сдвинуть, соотв."+
"пункты там же(отличие от режима WATCH в том, что здесь модель меняется,"+
" т.е. двигается и поворачивется, а режим WATCH нужен только для осмотра модели с разных сторон)."+
"Ну и чтобы сохранить, открыть и тп, надо нажать правый софт и попасть в главное меню."+
"А также в версии 0.4 добавлено редактирование по осям."+
"кнопками 7,9 меняем вид."+
"Что же теперь? Предлагаю самим поискать остальные фичи, которых очень мало(пока)."+
"Удачи!");
	}
	public void about() {
		Main.main.readtext("S3D Editor"+" v"+Main.main.getAppProperty("MIDlet-Version")+".\n"+
				"Автор - Nomad."+
				" По-человечески - Петя."+
				"Если вдруг ваш телефон взорвется, и окажется, что к этому "+
				"причастна моя программа, я не виноват! "+
				"все замечания, предложения и тому подобную муру пишите на "+
				"nomad@mail.example "+
				"или на айсикью 123456789 а так же я есть на сайтах "+
				"waper.ru и mobilarts.ru"+
				" в форумах.Там меня можно хорошо покритиковать за плохой код."+
				" Вобщем... Всем удачи и хорошего создания моделей и... муза чтоб не бухала :) "+
				"Nomad Software inc., 2009");
	}
	public void newm() {
		// Empties the editor's face list and calls its unit before switching to screen 0.
		Main.main.editor.m.faces.removeAllElements();
		Main.main.editor.unit();
		Main.main.setCurrent(0);
	}

	/**
	 * reunit is needed because the constructor built these labels from raw boolean values.
	 */
	public void toOptions() {
		type=1;
		mm.setElems(options);
		reunit();
	}
	public void toMenu() {
		type=0;
		mm.setElems(elems);
	}
	public void reunit() {
		// The starting value is always overwritten by one of the branches below.
		String o="j";
		if (paintRomb) {
			o="да";
		} else {
			o="нет";
		}
		String r="3Д-ромб:"+o;
		mm.setElem(0, r);
		options[0]=r;
		
		
		if (Main.main.editor.paintAxes) o="вкл";
		else o="выкл";
		String a="Оси коорд.:"+o;
		mm.setElem(1, a);
		options[1]=a;
		
		
		a="Длина осей:"+(Main.main.editor.axesLength);
		mm.setElem(2, a);
		options[2]=a;
		
	
	}
	public void toColors() {
		type=2;
		mm.setElems(colors);
	}
	/**
	 * Items 0 to 7 become colour types 1 to 8, and each type passes its current colour to razCols;
	 * e.g. col 4 gives type 5, the menu background.
	 */
	public void setColors(int col) {
		Main.main.color.type=col+1;
		switch(col+1) {
		case 1: Main.main.color.razCols(Main.main.editor.textColor); break;
		case 2: Main.main.color.razCols(Main.main.editor.windowColor); break;
		case 3: Main.main.color.razCols(Main.main.editor.curColor); break;
		case 4: Main.main.color.razCols(Main.main.editor.backColor); break;
		case 5: Main.main.color.razCols(Main.main.menu.backColor); break;
		case 6: Main.main.color.razCols(Main.main.menu.mm.curColor); break;
		case 7: Main.main.color.razCols(Main.main.menu.mm.textColor); break;
		case 8: Main.main.color.razCols(Main.main.editor.axesColor); break;
		}
		Main.main.setCurrent(1);
		
	}
	public void setAxesLength() {
		// Accepts at most 4 digits, numbers only.
		tb=new TextBox("Длина осей",Integer.toString(Main.main.editor.axesLength),4,TextField.NUMERIC);
		Main.main.display.setCurrent(tb);
		tb.setCommandListener(this);
		tb.addCommand(new Command("ok",Command.SCREEN, 1));
	}
	/**
	 * One listener serves both dialogs, and any command closes the dialog that is open.
	 */
	public void commandAction(Command c, Displayable d) {
		// An empty field keeps the value it had.
		if (tb!=null) {
			try {
				Main.main.editor.axesLength=Integer.parseInt(tb.getString());
			} catch (NumberFormatException e) {}
			// Clearing tb keeps a later cursor-step dialog from also parsing the old box.
			tb=null;
		}
		if (csf!=null) {
			// Each field is parsed on its own, so bad input in one does not stop the other from
			// being saved.
			try {
				Main.main.editor.curStepPr=Integer.parseInt(cst.getString());
			} catch (NumberFormatException e) {}
			try {
				Main.main.editor.curStepRp=Integer.parseInt(cst2.getString());
			} catch (NumberFormatException e) {}
			cst=null;
			cst2=null;
			csf=null;
		}
		reunit();
		Main.main.display.setCurrent(this);
	}
	/**
	 * Goes up one level: the main list goes to screen 0, the options to the main list and the
	 * colours to the options.
	 */
	public void back() {
		switch(type) {
		case 0: Main.main.setCurrent(0); break;
		case 1: toMenu(); break;
		case 2: toOptions(); break;
		}
	}
	public void setCurStep() {
		csf=new Form("Шаг курсора");
		cst=new TextField("При нажатии:",Integer.toString(Main.main.editor.curStepPr),4,TextField.NUMERIC);
		cst2=new TextField("При зажатии:",Integer.toString(Main.main.editor.curStepRp),4,TextField.NUMERIC);
		csf.append(cst);
		csf.append(cst2);
		Main.main.display.setCurrent(csf);
		csf.addCommand(new Command("ok",Command.SCREEN, 1));
		csf.setCommandListener(this);
	}
	public Menu() {
		
		
		// Full-screen mode is set before the width and height are read, so w and h cover the whole
		// screen.
		this.setFullScreenMode(true);
		w=this.getWidth();
		h=this.getHeight();
		fw=new FileWork();
		elems=new String[]{
				"Назад",
				"Новый",
				"Открыть",
				"Сохранить",
				"Настройки",
				"Помощь",
				"О проге",
				"Выход" };
		
		// These labels show raw booleans until toOptions calls reunit.
		options=new String[]{"3Д-ромб:"+paintRomb,"Оси коорд.:"+Main.main.editor.paintAxes,"Длина осей:"+Main.main.editor.axesLength,"Шаг курсора","Цвета","Софты","Назад"};
		colors=new String[] {"текст","бордюры","курсор","фон","фон меню","курсор меню","текст меню","цвет осей",
				"назад"};
		mm=new MenuMaker(elems,w,h);
		backColor=0x0050;
		mm.curColor=0xAAAA00;
		mm.textColor=0xD0D0D0;
		mm.paintBack=false;
		// Loads the mesh that paint rotates while paintRomb is set.
		m=new Loader().load("/splash.s3d",2);
	}
}
