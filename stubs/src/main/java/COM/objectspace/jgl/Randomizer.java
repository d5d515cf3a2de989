package COM.objectspace.jgl;

import java.util.Random;

/**
 * Stand-in for an outside collections library's random numbers, written from Tester's calls,
 * on java.util.Random.
 */
public class Randomizer
{
    Random random = new Random();

    /**
     * A random int from lo to hi, both included.
     */
    public int nextInt(int lo, int hi)
    {
        return lo + random.nextInt(hi - lo + 1);
    }
}
