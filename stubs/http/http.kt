// Stand-in for renamed library types (appcompat menu, fragment, profile installer, http) that only library-ported lines of CallbackHandler use.
package http

interface ConnectionPool

interface RouteInfo
