package lanranix;

import lanranix.dynamicinterface.DynamicInterface;

public class DITargetBoard extends TargetBoard {

    public void remapHardware(DynamicInterface dynamicInterface) {
        throw new UnsupportedOperationException("issue 9");
    }

    public void updatePortPins() {
        throw new UnsupportedOperationException("issue 9");
    }

    public void updateTargetBoardGraphics() {
        throw new UnsupportedOperationException("issue 9");
    }

    public void setTargetBoardGraphicsSize(boolean large) {
        throw new UnsupportedOperationException("issue 9");
    }
}
