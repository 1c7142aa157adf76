// Stand-in for the player SDK's route handler that the inet channel is given.
package handler;

public class RouteHandler {
}
