// Stand-in for shortened library names that only library-ported lines use.
package U3

class h
