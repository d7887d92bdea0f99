// Stand-in for shortened library names that only library-ported lines use.
package f0

interface c_2
