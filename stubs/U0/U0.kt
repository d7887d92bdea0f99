// Stand-in for shortened library names that only library-ported lines use.
package U0

interface b_2
