package jclass.table;

import jclass.bwt.JCSerializable;

/**
 * A list of int values, one per row or column (heights or widths), kept as runs of cells that
 * share one value. Each run also holds the sum of the values of the cells before it, so that
 * getPosition does not add up every cell. Indices start at 0; ranges include both ends.
 * Neighbouring runs with equal values are always merged.
 */
public class Chain implements JCSerializable {

	/** Number of run slots added each time the run array grows (at least one). */
	public static int MAXSIZE = 10;

	/**
	 * Math.max keeps the array non-empty even when MAXSIZE is zero or negative.
	 */
	Run[] runs = new Run[Math.max(1, MAXSIZE)];
	int num_runs = 0;

	/** Creates an empty chain. */
	public Chain() {
	}

	/** Creates a chain of size cells, all 0. */
	public Chain(int size) {
		if (size > 0) addRun(0, 0, size);
	}

	/** Sets the growth step of the run array of chains made from now on. */
	public static void changeMaxSize(int size) {
		// Existing chains also use the new step the next time their run array grows.
		MAXSIZE = size;
	}

	/** Returns the number of cells. */
	public int size() {
		return num_runs == 0 ? 0 : runs[num_runs-1].end + 1;
	}

	/** Returns the value of cell i, or 0 outside the chain. */
	public int getValue(int i) {
		if (i < 0 || i >= size()) return 0;
		return runs[find(i)].value;
	}

	/** Returns the sum of the values of cells 0 to i-1; past the end, the sum of all cells. */
	public int getPosition(int i) {
		if (i <= 0 || num_runs == 0) return 0;
		if (i >= size()) {
			Run last = runs[num_runs-1];
			// Example: a last run of cells 5..7 with value 20 and sum 100 gives 100 + 3*20 = 160.
			return last.sum + (last.end - last.start + 1) * last.value;
		}
		Run run = runs[find(i)];
		// Example: a run starting at 4 with value 10 and sum 50 gives getPosition(6) = 50 + 2*10 =
		// 70.
		return run.sum + (i - run.start) * run.value;
	}

	/** Sets cells first to last to value. */
	public void setValue(int first, int last, int value) {
		check(first, last);
		// split(first) runs first. The second split only inserts after a, so a stays valid, but
		// the reverse order would shift b.
		int a = split(first), b = split(last + 1);
		removeRuns(a, b);
		addRun(a, value, last - first + 1);
		normalize();
	}

	/** Adds one cell of value at the end. */
	public void append(int value) {
		addRun(num_runs, value, 1);
		normalize();
	}

	/** Removes cells first to last. An empty chain is left as it is. */
	public void delete(int first, int last) {
		// An empty chain returns here because check would throw for any range.
		if (num_runs == 0) return;
		check(first, last);
		int a = split(first), b = split(last + 1);
		removeRuns(a, b);
		normalize();
	}

	/** Inserts the cells of chain before cell offset (offset == size() appends). */
	public void insert(Chain chain, int offset) {
		if (offset < 0 || offset > size())
			throw new ArrayIndexOutOfBoundsException(offset);
		if (chain == null || chain.num_runs == 0) return;
		int a = split(offset);
		for (int i = 0; i < chain.num_runs; i++) {
			Run run = chain.runs[i];
			addRun(a + i, run.value, run.end - run.start + 1);
		}
		normalize();
	}

	/**
	 * Moves count cells starting at from so that they stand before the cell that was at index to
	 * before the move (to == size() moves them to the end).
	 */
	public void move(int from, int count, int to) {
		int size = size();
		if (from < 0 || count < 0 || from + count > size || to < 0 || to > size)
			throw new ArrayIndexOutOfBoundsException("move(" + from + "," + count + "," + to + ")");
		// A target inside or at either edge of the moved block leaves the order unchanged.
		if (count == 0 || (to >= from && to <= from + count)) return;
		Chain moved = new Chain();
		int a = split(from), b = split(from + count);
		for (int i = a; i < b; i++)
			moved.addRun(i - a, runs[i].value, runs[i].end - runs[i].start + 1);
		moved.normalize();
		removeRuns(a, b);
		normalize();
		// Removal shifts later cells down by count. Example: from 2, count 3, to 8 inserts at 5.
		insert(moved, to > from ? to - count : to);
	}

	public String toString() {
		StringBuffer s = new StringBuffer("[");
		for (int i = 0; i < num_runs; i++) {
			if (i > 0) s.append(' ');
			s.append(runs[i].value).append('x').append(runs[i].end - runs[i].start + 1);
		}
		return s.append(']').toString();
	}

	private void check(int first, int last) {
		if (first < 0 || last < first || last >= size())
			throw new ArrayIndexOutOfBoundsException("(" + first + "," + last + ")");
	}

	/** Returns the index of the run holding cell i (0 <= i < size()). */
	private int find(int i) {
		int lo = 0, hi = num_runs - 1;
		// Binary search for the first run whose end is at or past i.
		while (lo < hi) {
			int mid = (lo + hi) / 2;
			if (runs[mid].end < i) lo = mid + 1;
			else hi = mid;
		}
		return lo;
	}

	/** Makes a run start at cell i (0 <= i <= size()) and returns that run's index. */
	private int split(int i) {
		if (i >= size()) return num_runs;
		int k = find(i);
		Run run = runs[k];
		if (run.start == i) return k;
		addRun(k + 1, run.value, run.end - i + 1);
		Run rest = runs[k + 1];
		rest.start = i;
		rest.end = run.end;
		// The split-off part's sum covers the cells of the first part too.
		rest.sum = run.sum + (i - run.start) * run.value;
		run.end = i - 1;
		return k + 1;
	}

	/** Puts a run of count cells of value at run index k; starts and sums wait for normalize. */
	private void addRun(int k, int value, int count) {
		if (num_runs == runs.length) {
			Run[] grown = new Run[runs.length + Math.max(1, MAXSIZE)];
			System.arraycopy(runs, 0, grown, 0, num_runs);
			runs = grown;
		}
		// Later runs move up one slot to open index k.
		System.arraycopy(runs, k, runs, k + 1, num_runs - k);
		Run run = new Run();
		run.value = value;
		run.start = 0;
		run.end = count - 1;
		runs[k] = run;
		num_runs++;
	}

	/** Removes the runs a to b-1. */
	private void removeRuns(int a, int b) {
		System.arraycopy(runs, b, runs, a, num_runs - b);
		for (int i = num_runs - (b - a); i < num_runs; i++) runs[i] = null;
		num_runs -= b - a;
	}

	/** Merges equal neighbours and recomputes each run's start, end and sum from its length. */
	private void normalize() {
		int n = 0, pos = 0, sum = 0;
		for (int i = 0; i < num_runs; i++) {
			Run run = runs[i];
			// The length comes from end-start, which addRun and split keep right even before
			// starts are fixed.
			int len = run.end - run.start + 1;
			// A merged run keeps the earlier run's start and sum and only grows its end.
			if (n > 0 && runs[n-1].value == run.value) {
				runs[n-1].end += len;
			} else {
				run.start = pos;
				run.end = pos + len - 1;
				run.sum = sum;
				runs[n++] = run;
			}
			pos += len;
			sum += len * run.value;
		}
		// Freed slots are cleared so that dropped runs are not kept referenced.
		for (int i = n; i < num_runs; i++) runs[i] = null;
		num_runs = n;
	}
}
