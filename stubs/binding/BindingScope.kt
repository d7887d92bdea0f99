// Stand-in for a dependency-injection library's scope type (not served); only named by the factories.
package binding

class BindingScope
