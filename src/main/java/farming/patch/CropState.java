/*
 * Lists patch conditions with the colour each is drawn in; FILLING comes from compost bin
 * decoding.
 */
package farming.patch;

import java.awt.Color;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum CropState
{
    EMPTY(Color.GRAY),
    GROWING(Color.YELLOW),
    HARVESTABLE(Color.GREEN),
    FILLING(Color.CYAN),
    DISEASED(Color.ORANGE),
    DEAD(Color.RED);

    private final Color color;
}
