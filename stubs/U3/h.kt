// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package U3

class h
