/*
 * Holds the shared game settings and phase, used by the AWT event thread, the frame's loop thread
 * and helper threads, so every accessor locks this object. The players index and the move count
 * together decide who is to move.
 */
package connect4.frame;

public class XState {

//============================================================================================//

  public static final int HumMac = 0;
  public static final int MacHum = 1;
  public static final int HumHum = 2;
  public static final int MacMac = 3;

  public static final int human   = 0;
  public static final int machine = 1;

  /**
   * Rows are indexed by players index and columns by move parity; e.g. Machine vs Human after 3
   * moves gives who_moves[1][1], human.
   */
  private static final int who_moves [][] = {
	{ human  , machine},  // Human vs Machine
	{ machine, human  },  // Machine vs Human
	{ human  , human  },  // Human vs Human
	{ machine, machine}}; // Machine vs Machine

  private int players_index = HumMac; //default Players Index

  synchronized void setPlayersIndex(int i) {players_index = i;}
  synchronized int  getPlayersIndex()      {return players_index;}
  synchronized int  getPlayer()  {return who_moves[players_index][move_count%2];}

  /**
   * The default 3 is the fourth level item.
   */
  private int level_index = 3;  //default Level Index

  synchronized void setLevel(int i) {level_index = i;}
  synchronized int  getLevel()     {return level_index;}

  private int move_count = 0;

  /**
   * Clearing the count also puts the turn back to the first column of who_moves.
   */
  synchronized void clearMoveCount() {move_count = 0;}
  synchronized void incrMoveCount() {move_count +=1;}
  synchronized void decrMoveCount() {move_count -=1;}
  synchronized int  getMoveCount ()  {return move_count;}

  private boolean random_board = true;

  synchronized void    toggleRandom() {random_board = !random_board;}
  synchronized boolean getRandom()    {return random_board;}

//============================================================================================//

  public static final int initial = 0;
  public static final int moving  = 1;
  public static final int gameOver= 2;
  public static final int backtrack=3;
  public static final int suggest =4;
  public static final int force   =5;
  public static final int execute =6;
  /**
   * waiting marks a running helper thread, and the frame's loop does nothing in it.
   */
  public static final int waiting =9;


  private int state = XState.initial;
  public  synchronized void setState(int s) {state = s;}
  public  synchronized int  getState()      {return state;}

//============================================================================================//

} // class XState
