package brarotra.path.sqrgrid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

//Retorna a visita do caminho valor 1 para valor 0, direção L-R U-D R-L D-U e em qualquer célula.
//
//grid = matriz com os valores
//start = célula inicial
//end = célula final
//collums = quantidade de colunas
//rows = quantidade de linhas

@BA.Version (1.00f)
@BA.ShortName("ShortestPathSqr")
public class ShortestPathBFS {
	// grid holds rows*collums values in row order; 0 is open, anything else blocks. Returns cells
	// from start to end, or null if unreachable.
	public static List shortestPath(java.util.List<Integer> grid, PathCell start, PathCell end, int collums, int rows) {
	    int[][] arrGrid = new int[rows][collums];
	    int gridi = 0;
	    for (int i = 0; i < rows; i++) {
	        for (int j = 0; j < collums; j++) {
	        	arrGrid[i][j] = grid.get(gridi);	    
	        	gridi++;
	        }
	    }
	  
	    // PathCell rows and columns are 1-based, the arrays 0-based.
	    int sr = start.row - 1; // Linha inicial
	    int sc = start.col - 1; // Coluna inicial
	    int er = end.row - 1; // Linha final
	    int ec = end.col - 1; // Coluna final
	    int[][] dirs = new int[][]{{1,0}, {0,1}, {-1,0}, {0,-1}}; // Inferior, direito, superior, esquerdo
	    // int[] keys hash by identity, so lookups only work with the same array objects that were
	    // queued.
	    Map<int[], int[]> previous = new HashMap<>(); // Para armazenar o caminho
	    Queue<int[]> queue = new LinkedList<>();
	    queue.add(new int[]{sr, sc});
	    List path = new List();
	    path.Initialize();
	    
	    while (!queue.isEmpty()) {
	        for (int i = 0; i < queue.size(); i++) {
	            int[] point = queue.poll();
	            if (point[0] == er && point[1] == ec) {
	                LinkedList<int[]> ret = new LinkedList<>();
	                // The start array has no entry, which ends the walk; prepending orders cells
	                // start to end.
	                while (point != null) {
	                    ret.add(0, point);
	                    point = previous.get(point);
	                }
	                for (int[] cell : ret){
	                	PathCell pathCell = new PathCell();
	                	pathCell.col = cell[1] + 1;
	                	pathCell.row = cell[0] + 1;
	                	path.Add(pathCell);
	                }
	                return path;
	                
	            }
	            for (int[] dir : dirs) {
	                int r = point[0] + dir[0];
	                int c = point[1] + dir[1];
	                if (r >= 0 && r < rows && c >= 0 && c < collums && arrGrid[r][c] == 0) {
	                    int[] neighbor = new int[]{r, c};
	                    queue.add(neighbor);
	                    // Marking on enqueue keeps a cell from being queued twice; only the local
	                    // copy changes.
	                    arrGrid[r][c] = 1; // Marca como visto
	                    previous.put(neighbor, point);
	                }
	            }
	        }
	    }
	    // Se não há como chegar ao fim
        return null;
	}
	
	@BA.ShortName ("PathCell")
	public static class PathCell {
		public int row = 0;
		public int col = 0;
		public int value = 0;
	}

}
