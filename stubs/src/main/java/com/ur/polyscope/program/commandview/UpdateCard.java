// Stand-in for the host's UpdateCard: a card that refreshes itself from a value.
package com.ur.polyscope.program.commandview;

public interface UpdateCard<T> {

    void updateCard(T value);
}
