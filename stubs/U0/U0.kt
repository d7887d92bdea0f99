// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package U0

interface b_2
