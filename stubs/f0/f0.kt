// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package f0

interface c_2
